// Stands for androidx.navigation.NavController.navigate(resId, args) as decompiled (the navigate$default form; mask bits mark the defaulted options and extras).
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavController;

public final class NavigationUtils {
    public static void navigate(NavController controller, int resId, Bundle args, int defaultsMask) {
        controller.navigate(resId, args);
    }
}
