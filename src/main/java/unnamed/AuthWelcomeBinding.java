/*
 * View binding for the auth welcome layout. bind looks up the country label and flag icon under
 * the given root, then wraps them with the root, cast to RelativeLayout, in an immutable holder.
 */
package unnamed;

import air.com.soldelin.staemme.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class AuthWelcomeBinding {
    public final Object countryLabel;
    public final Object flagIcon;
    public final Object rootLayout;

    public AuthWelcomeBinding(Object obj, Object obj2, Object obj3) {
        this.countryLabel = obj;
        this.flagIcon = obj2;
        this.rootLayout = obj3;
    }

    public static AuthWelcomeBinding bind(View view) {
        // i tracks the ID currently being looked up, so the failure message names the first view
        // not found. For example, a present label but a missing flag icon reports
        // auth_welcome_flag_icon.
        int i = R.id.auth_welcome_country_label;
        TextView textView = (TextView) ViewBinder.findChildView(view, R.id.auth_welcome_country_label);
        if (textView != null) {
            i = R.id.auth_welcome_flag_icon;
            ImageView imageView = (ImageView) ViewBinder.findChildView(view, R.id.auth_welcome_flag_icon);
            if (imageView != null) {
                return new AuthWelcomeBinding(textView, imageView, (RelativeLayout) view);
            }
        }
        CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
