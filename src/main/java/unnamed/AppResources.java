/*
 * Resources subclass whose protected constructor passes null to the one-argument Resources
 * constructor.
 */
package unnamed;

import android.content.res.Resources;

public class AppResources extends Resources {

    protected AppResources() {
        super(null);
    }

}
