/*
 * Holds one AppContext; a null argument fails at construction with NullPointerException.
 */
package unnamed;

public final class ContextHolder {
    public final AppContext context;

    public ContextHolder(AppContext context) {
        context.getClass();
        this.context = context;
    }
}
