/*
 * Implements CountProvider with a fixed answer: getCount returns 2 on every call.
 */
package unnamed;

public final class ConstantTwoProvider implements CountProvider {
    @Override
    public final int getCount() {
        return 2;
    }
}
