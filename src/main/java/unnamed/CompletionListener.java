/*
 * Listener interface joining BaseListener and ClickHandler and adding an onDone callback.
 */
package unnamed;

public interface CompletionListener<T, V> extends BaseListener, ClickHandler<Object, Object>
{
    void onDone();
}
