/*
 * View model holding a message stream, an event stream and one mutable latest Payload.
 */
package unnamed;

public class EventViewModel extends ClosableViewModel {
    public final ObservableValue<String> messages = new ObservableValue<>();

    public final ObservableValue<Payload> events = new ObservableValue<>();

    public final Payload latest = new Payload();

    /**
     * An inner non-static class, so every Payload is tied to an enclosing EventViewModel.
     */
    public final class Payload {
        public String message;

        public long time;
    }
}
