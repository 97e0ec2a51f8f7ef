/*
 * Lifecycle observer that fetches the callback table for the wrapped object's class once, in the
 * constructor, and has the shared cache create it if none is cached yet. On each event it first
 * runs the handlers registered for that exact event, then those registered for ON_ANY. Each
 * handler gets the source, the event and the wrapped object.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * Forwards lifecycle events to the callbacks registered for the wrapped object's class.
 */
@Deprecated
public final class ReflectiveLifecycleObserver implements RequestHandler {
    public final Object target;
    public final CallbackCache.CallbackInfo mInfo;

    public ReflectiveLifecycleObserver(OnStateChangeSource wrapped) {
        this.target = wrapped;
        CallbackCache cache = CallbackCache.INSTANCE;
        Class targetClass = wrapped.getClass();
        CallbackCache.CallbackInfo info = (CallbackCache.CallbackInfo) cache.callbacks.get(targetClass);
        this.mInfo = info == null ? cache.createInfo(targetClass, null) : info;
    }

    @Override
    public void handle(LifecycleOwner source, LifecycleBase.LifecycleEvent event) {
        HashMap handlers = this.mInfo.handlers;
        // The list is null when no handler is registered for the event, and that null is passed on
        // unchanged.
        List eventHandlers = (List) handlers.get(event);
        Object target = this.target;
        CallbackCache.CallbackInfo.invokeCallbacks(eventHandlers, source, event, target);
        CallbackCache.CallbackInfo.invokeCallbacks((List) handlers.get(LifecycleBase.LifecycleEvent.ON_ANY), source, event, target);
    }
}
