/*
 * Accepts every file whose name starts with "aqs.", whatever the directory.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class AqsFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        return name.startsWith("aqs.");
    }
}
