package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * The app's resources manager (GameApp.resourcesManager): finds drawables by their resource name, e.g. "flag_xx"
 * for a market flag or a building icon name sent by the server.
 */
public final class AppInfo {
    public final Context context;
    public final Resources resources;
    public final String packageName;

    public AppInfo(Context context) {
        this.context = context;
        this.resources = context.getResources();
        this.packageName = context.getPackageName();
    }

    /** The drawable named name, or null when the app has no drawable of that name. */
    public Drawable getDrawable(String name) {
        int identifier = resources.getIdentifier(name, "drawable", packageName);
        return identifier <= 0 ? null : ContextCompat.getDrawable(context, identifier);
    }
}
