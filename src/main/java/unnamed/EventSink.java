/*
 * Receives one EventData at a time through its single onEvent callback.
 */
package unnamed;

public interface EventSink {
    void onEvent(EventData event);
}
