/*
 * Lifecycle event handler that passes resume events to a default lifecycle observer and then
 * forwards every handled event to an optional next handler.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleAdapter implements RequestHandler {
    public final DefaultLifecycleObserver receiver;
    public final RequestHandler next;

    public LifecycleAdapter(
            DefaultLifecycleObserver receiver,
            RequestHandler next
    ) {
        this.receiver = receiver;
        this.next = next;
    }

    @Override
    public final void handle(LifecycleOwner owner, Lifecycle.Event event) {
        // Only resume events reach the receiver.
        switch (event) {
            case ON_CREATE: break;
            case ON_START: break;
            case ON_RESUME: receiver.onResume(owner); break;
            case ON_PAUSE: break;
            case ON_STOP: break;
            case ON_DESTROY: break;
            // ON_ANY is never a dispatched event, so receiving it is an error, and the chain stops
            // here.
            case ON_ANY: throw new IllegalArgumentException("ON_ANY must not been send by anybody");
            // Unknown values are reported and not forwarded.
            default: {
                IllegalStateReporter.report();
                return;
            }
        }

        // A null next handler ends the chain.
        if (next != null) {
            next.handle(owner, event);
        }
    }
}
