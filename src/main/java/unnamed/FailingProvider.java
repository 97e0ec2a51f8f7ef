/*
 * A Producer whose get always throws IllegalDataException carrying the stored message.
 */
package unnamed;

public final class FailingProvider implements Producer<Object> {
    public final String message;

    public FailingProvider(String message) {
        this.message = message;
    }

    @Override
    public final Object get() {
        throw new IllegalDataException(this.message);
    }
}
