package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app-wide current event (which stage the app is in). Listeners registered here hear every
 * event set afterwards, and the current one at once when they register.
 */
public final class AppEvents {
    public static final AppEvents current = new AppEvents();

    public interface Listener {
        void onEvent(Event event);
    }

    public abstract static class Event {
        public static final class Splash extends Event {
            public static final Splash INSTANCE = new Splash();

            private Splash() {
            }
        }
    }

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    public Event event;

    public final void setEvent(Event event) {
        this.event = event;
        for (Listener listener : listeners) {
            listener.onEvent(event);
        }
    }

    public final void register(Listener listener) {
        listeners.add(listener);
        if (event != null) {
            listener.onEvent(event);
        }
    }

    public final void unregister(Listener listener) {
        listeners.remove(listener);
    }
}
