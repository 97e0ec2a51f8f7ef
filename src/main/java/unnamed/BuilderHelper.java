/*
 * Utility callback. appendAll writes an Integer and three strings to the builder in argument
 * order, and handle does nothing with its event beyond rejecting null.
 */
package unnamed;

public final class BuilderHelper implements Callback {
    public static void appendAll(Integer i, String s, String s2, String s3, StringBuilder builder) {
        builder.append(i);
        builder.append(s);
        builder.append(s2);
        builder.append(s3);
    }

    @Override
    public void handle(EventData data) {
        // Calling getClass throws NullPointerException when data is null; otherwise the event is
        // ignored.
        data.getClass();
    }
}
