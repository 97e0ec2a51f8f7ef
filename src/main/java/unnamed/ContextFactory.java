/*
 * Builds a view component from an Android context.
 */
package unnamed;

import android.content.Context;

public interface ContextFactory {

    ViewComponent createComponent(Context context);
}
