/*
 * Static helpers that show non-cancelable AlertDialogs and find the Activity behind a Context.
 * Each show method skips the dialog when its activity is finishing and swallows any exception from
 * building or showing it. In each of them the argument named message becomes the dialog title and
 * the one named title becomes the body text.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class DialogUtils {

    /**
     * Walks the ContextWrapper base-context chain and returns the first Activity on it; returns
     * null for a null context, a null base context, or a chain ending in a non-wrapper context.
     */
    public static Activity findActivity(Context context) {
        Context ctx = context;
        do {
            if (ctx == null) {
                return null;
            } else {
                if (ctx instanceof ContextWrapper) {
                    if (ctx instanceof Activity) {
                        return (Activity) ctx;
                    }

                    ctx = ((ContextWrapper) ctx).getBaseContext();
                } else {
                    return null;
                }
            }
        } while (true);
    }

    public static void showAlert(FragmentActivity activity, final String message, final String title, final DialogInterface.OnClickListener onClickListener, final String buttonText) {

        try {
            // A finishing activity gets no dialog, so show is never called on it.
            if (!activity.isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(message);
                builder.setMessage(title);

                builder.setPositiveButton(buttonText, onClickListener);
                builder.setCancelable(false);
                builder.show();

            }
        } catch (Exception e) {

        }
    }

    public static void showAlertWithExtraButton(FragmentActivity activity, String message, String title, DialogInterface.OnClickListener onClickListener, String buttonText, String neutralText) {

        try {
            if (!activity.isFinishing()) {

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(message);
                builder.setMessage(title);
                builder.setPositiveButton(buttonText, onClickListener);
                // The neutral button gets a DismissClickListener built with 0, independent of the
                // positive button's listener.
                builder.setNeutralButton(neutralText, new DismissClickListener(0));
                builder.setCancelable(false);
                builder.show();
            }
        } catch (Exception e) {
        }

    }

    public static void showAlertFromContext(Context context, String message, String title, String buttonText) {
        try {
            Activity activity = findActivity(context);
            // Also shows when no Activity is found, for example with an application context; only
            // a found, finishing Activity suppresses it.
            if (activity == null || !activity.isFinishing()) {
                // The builder uses the given context, not the Activity that was found.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(message);
                builder.setMessage(title);

                builder.setPositiveButton(buttonText, new DismissClickListener(0));
                builder.setCancelable(false);
                builder.show();
            }
        } catch (Exception ex) {

        }
    }
}
