/*
 * Represents one fixed app build through a single shared instance; equality, hash and ordering all
 * use the integer code, while toString gives the dotted version name.
 */
package unnamed;

public final class AppVersion implements Comparable {

    public static final AppVersion current = new AppVersion();
    public final int versionCode = 131605;

    @Override
    public final boolean equals(Object that) {

        if (this != that) {
            // Any other AppVersion with the same code is equal, and a non-AppVersion or null gives
            // false.
            return (that instanceof AppVersion) ? this.versionCode == ((AppVersion) that).versionCode : false ? true : false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return versionCode;
    }

    @Override
    public final String toString() {
        return "2.2.21";
    }

    @Override
    public int compareTo(Object other) {
        // A non-AppVersion argument fails here with a ClassCastException.
        AppVersion otherVersion = (AppVersion) other;
        return this.versionCode - otherVersion.versionCode;
    }
}
