/*
 * Event type whose toString returns one fixed text, with type and payload shown as null.
 */
package unnamed;

public final class Event2<T>
{
    @Override
    public final String toString() {
        return "Event{type: null, payload: null}";
    }
}
