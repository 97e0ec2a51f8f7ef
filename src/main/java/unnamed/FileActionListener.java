/*
 * Callback with three distinct actions, each handed the File it concerns.
 */
package unnamed;

import java.io.File;

public interface FileActionListener {
    void onFirstAction(File file);

    void onSecondAction(File file);

    void onThirdAction(File file);
}
