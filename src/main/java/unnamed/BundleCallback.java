/*
 * Callback contract that receives a single Android Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface BundleCallback {
    void accept(Bundle bundle);
}
