/*
 * Consumer that calls target.perform() only when it receives Boolean.TRUE. Boolean.FALSE and null
 * are ignored, and any non-Boolean argument fails the cast.
 */
package unnamed;

public final class ActionOnTrue implements Consumer2 {

    public final ActionTarget target;

    public ActionOnTrue(ActionTarget action) {
        super();
        this.target = action;
    }

    @Override
    public final void accept(Object o) {
        Boolean value = (Boolean) o;
        if (Boolean.TRUE.equals(value)) {
            this.target.perform();
        }
    }
}
