/*
 * MessageBuilder over a GeneratedMessage, usable as a RequestFactory; the no-argument constructor
 * throws NullPointerException.
 */
package unnamed;

public final class SecondMessageBuilder extends MessageBuilder
        implements RequestFactory {

    // not meant to be called
    public SecondMessageBuilder() {
        super(null);
        throw null;
    }

    public SecondMessageBuilder(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}
