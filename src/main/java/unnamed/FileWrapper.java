/*
 * Wraps a File so that equality and hashing defer to File.equals and File.hashCode, comparing
 * wrappers by their files.
 */
package unnamed;

import java.io.File;

public final class FileWrapper {
    public final File file;

    public FileWrapper(File file) {
        this.file = file;
    }

    @Override
    public final boolean equals(Object obj) {
        // A null argument or one of another type is unequal. The wrapped file itself must be
        // non-null, or equals and hashCode throw.
        if (obj == null || !(obj instanceof FileWrapper)) {
            return false;
        }
        return this.file.equals(((FileWrapper) obj).file);
    }

    @Override
    public final int hashCode() {
        return this.file.hashCode();
    }
}
