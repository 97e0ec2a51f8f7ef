/*
 * Callback that receives a single value of type S.
 */
package unnamed;

public interface ValueCallback3<S> {
    public abstract void onValue(S s);
}
