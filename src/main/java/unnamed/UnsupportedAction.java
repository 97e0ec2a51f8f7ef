/*
 * Action handler whose perform always fails: throw null raises NullPointerException.
 */
package unnamed;

import java.util.Random;

public final class UnsupportedAction implements ActionHandler {
    static {
        new Random();
    }

    @Override
    public final void perform() {
        throw null;
    }
}
