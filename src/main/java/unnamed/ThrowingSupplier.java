/*
 * Settings source whose every read throws IllegalDataException carrying the message given at
 * construction.
 */
package unnamed;

public final class ThrowingSupplier implements SettingsSource<Object> {
    public final String message;

    public ThrowingSupplier(String str) {
        this.message = str;
    }

    @Override // unnamed.SettingsSource
    public final Object get() {
        throw new IllegalDataException(this.message);
    }
}
