/*
 * MessageBuilder over a GeneratedMessage that also acts as a RequestFactory; the no-argument
 * constructor throws NullPointerException.
 */
package unnamed;

public final class FirstMessageBuilder extends MessageBuilder
        implements RequestFactory {

    // not meant to be called
    public FirstMessageBuilder() {
        super(null);
        throw null;
    }

    public FirstMessageBuilder(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}
