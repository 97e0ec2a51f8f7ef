package unnamed;

/**
 * Subclasses decide how errors reaching this observer are handled.
 */
public abstract class ErrorHandler implements Observer, ClickHandler {
    public abstract void onError(Throwable t);
}
