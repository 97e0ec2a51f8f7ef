/*
 * Resolves the parent activity used for up navigation. The platform's own parent intent comes
 * first. The fallback reads the manifest's parentActivityName or the
 * "android.support.PARENT_ACTIVITY" meta-data, expanding names that start with a dot against the
 * package. The intent targets the parent as a launcher main activity when that parent has no
 * parent of its own.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.util.Log;

public final class ParentActivityNavigator {
    public static Intent getParentActivityIntent(android.app.Activity session) {
        Intent intent;
        String str;
        Intent parentActivityIntent = session.getParentActivityIntent();
        if (parentActivityIntent != null) {
            return parentActivityIntent;
        }
        try {
            // A lookup failure for the calling activity is rethrown as unchecked
            // IllegalArgumentException, while a failure for the parent below is logged and gives
            // null.
            str = getParentActivityName(session, session.getComponentName());
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        if (str == null) {
            return null;
        }
        // This constructor takes the package from the context, unlike the componentName-based
        // version below.
        ComponentName componentName = new ComponentName(session, str);
        try {
            // A parent with no parent of its own is the root, so it gets a MAIN/LAUNCHER intent
            // through makeMainActivity.
            if (getParentActivityName(session, componentName) == null) {
                intent = Intent.makeMainActivity(componentName);
            } else {
                intent = new Intent().setComponent(componentName);
            }
            return intent;
        } catch (PackageManager.NameNotFoundException unused) {
            Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + str + "' in manifest");
            return null;
        }
    }

    public static Intent getParentIntentForComponent(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        Intent intent;
        String parentActivityName = getParentActivityName(context, componentName);
        if (parentActivityName == null) {
            return null;
        }
        // Uses the package of the given component, not the context's.
        ComponentName componentName2 = new ComponentName(componentName.getPackageName(), parentActivityName);
        if (getParentActivityName(context, componentName2) == null) {
            intent = Intent.makeMainActivity(componentName2);
        } else {
            intent = new Intent().setComponent(componentName2);
        }
        return intent;
    }

    public static String getParentActivityName(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        // The flag set passed to getActivityInfo depends on whether SDK_INT is 29 or above.
        ActivityInfo activityInfo = context.getPackageManager().getActivityInfo(componentName, Build.VERSION.SDK_INT >= 29 ? 269222528 : 787072);
        String str = activityInfo.parentActivityName;
        if (str != null) {
            return str;
        }
        BaseBundle bundle = activityInfo.metaData;
        if (bundle == null) {
            return null;
        }
        String string = bundle.getString("android.support.PARENT_ACTIVITY");
        if (string == null) {
            return null;
        }
        // A name that starts with a dot is relative: package p.q and value .Home give p.q.Home; an
        // empty value throws StringIndexOutOfBoundsException here.
        if (string.charAt(0) != '.') {
            return string;
        }
        return context.getPackageName() + string;
    }
}
