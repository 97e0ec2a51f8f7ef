/*
 * Passes a bb4 message to the superclass. The no-argument constructor always throws
 * NullPointerException.
 */
package unnamed;

public final class EmptyProtoMessage extends xa4 implements kc4 {

    public EmptyProtoMessage() {
        super(null);
        throw null;
    }

    public EmptyProtoMessage(bb4 message) {
        super(message);
    }
}
