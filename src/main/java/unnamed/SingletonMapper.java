/*
 * Ignores its input and returns the shared Unit2.INSTANCE on every call.
 */
package unnamed;

public final class SingletonMapper implements ClickHandler {
  @Override
  public final Object apply(Object input) {
    int ownerValue = OwnerScope.VALUE;
    return Unit2.INSTANCE;
  }
}
