/*
 * A view binding for the registration screen. inflate loads the layout and looks up each required
 * child by ID in a fixed order. It wraps three of the children in nested bindings and stores them
 * all with the root. The first missing view ends the lookup with an error naming its ID. A second
 * constructor fills the same fields from a different set of views, which is why three of the
 * fields are typed Object.
 */
package unnamed;

import air.com.soldelin.staemme.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

public final class FragmentRegistrationBinding {
    /**
     * Holds an ImageBinding when built by inflate and an AppCompatTextView when built through the
     * second constructor.
     */
    public final Object authBackground;
    /**
     * Holds a ProgressBinding when built by inflate and a ProgressViewHolder when built through
     * the second constructor.
     */
    public final Object authProgress;
    public final EditText emailEdit;
    public final TextView passwordEdit;
    public final View rootView;
    /**
     * Holds a WelcomeViewBinding when built by inflate and a TextView when built through the
     * second constructor.
     */
    public final Object topBar;
    public final LinearLayout userDataContainer;
    public final TextView userEmailText;
    public final TextView userNameEdit;
    public final TextView userNameText;
    public final TextView userPasswordText;

    /**
     * Used by inflate; takes the root and every looked-up child and nested binding in field order.
     */
    public FragmentRegistrationBinding(View view, EditText editText, EditText editText2, EditText editText3, ImageBinding authBackgroundBinding, ProgressBinding authProgressBinding, WelcomeViewBinding topBarBinding, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = view;
        this.emailEdit = editText;
        this.passwordEdit = editText2;
        this.userNameEdit = editText3;
        this.authBackground = authBackgroundBinding;
        this.authProgress = authProgressBinding;
        this.topBar = topBarBinding;
        this.userDataContainer = linearLayout;
        this.userEmailText = textView;
        this.userNameText = textView2;
        this.userPasswordText = textView3;
    }

    public static FragmentRegistrationBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the root is not added to parent, which only supplies layout
        // parameters.
        View root = inflater.inflate(R.layout.frg_registration, parent, false);
        // missingId is updated before each lookup, so whichever lookup returns null, the error
        // names that view.
        int missingId = R.id.edt_email;
        EditText editText = (EditText) ViewBinder.findChildViewById(root, R.id.edt_email);
        if (editText != null) {
            missingId = R.id.edt_password;
            EditText editText2 = (EditText) ViewBinder.findChildViewById(root, R.id.edt_password);
            if (editText2 != null) {
                missingId = R.id.edt_user_name;
                EditText editText3 = (EditText) ViewBinder.findChildViewById(root, R.id.edt_user_name);
                if (editText3 != null) {
                    missingId = R.id.layout_auth_bg;
                    View authBackgroundView = ViewBinder.findChildViewById(root, R.id.layout_auth_bg);
                    if (authBackgroundView != null) {
                        // The background view is cast to SimpleDraweeView; a view of another type
                        // would throw ClassCastException instead of taking the missing-view path.
                        ImageBinding authBackgroundBinding = new ImageBinding((SimpleDraweeView) authBackgroundView);
                        missingId = R.id.layout_auth_progress;
                        View authProgressView = ViewBinder.findChildViewById(root, R.id.layout_auth_progress);
                        if (authProgressView != null) {
                            RelativeLayout progressLayout = (RelativeLayout) authProgressView;
                            // The same RelativeLayout serves as both arguments of ProgressBinding.
                            ProgressBinding authProgressBinding = new ProgressBinding(progressLayout, progressLayout);
                            missingId = R.id.layout_topbar;
                            View topBarView = ViewBinder.findChildViewById(root, R.id.layout_topbar);
                            if (topBarView != null) {
                                // The top bar is bound through WelcomeViewBinding.bind rather than
                                // wrapped directly.
                                WelcomeViewBinding topBarBinding = WelcomeViewBinding.bind(topBarView);
                                missingId = R.id.ll_user_data_container;
                                LinearLayout linearLayout = (LinearLayout) ViewBinder.findChildViewById(root, R.id.ll_user_data_container);
                                if (linearLayout != null) {
                                    missingId = R.id.tv_user_email;
                                    TextView textView = (TextView) ViewBinder.findChildViewById(root, R.id.tv_user_email);
                                    if (textView != null) {
                                        missingId = R.id.tv_user_name;
                                        TextView textView2 = (TextView) ViewBinder.findChildViewById(root, R.id.tv_user_name);
                                        if (textView2 != null) {
                                            missingId = R.id.tv_user_password;
                                            TextView textView3 = (TextView) ViewBinder.findChildViewById(root, R.id.tv_user_password);
                                            if (textView3 != null) {
                                                // Reached only when every required view was found.
                                                return new FragmentRegistrationBinding(root, editText, editText2, editText3, authBackgroundBinding, authProgressBinding, topBarBinding, linearLayout, textView, textView2, textView3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if edt_email is found but edt_password is not, missingId is R.id.edt_password
        // and the message ends with that ID's full resource name.
        Failures.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        // Reached only if throwNullPointer returns without throwing.
        return null;
    }

    /**
     * Maps a differently shaped layout onto the same fields: the first LinearLayout becomes
     * userDataContainer, the second becomes rootView, and the text views fill the edit and label
     * fields.
     */
    public FragmentRegistrationBinding(LinearLayout linearLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, EditText editText, ProgressViewHolder progressViewHolder, LinearLayout linearLayout2, TextView textView, TextView textView2, TextView textView3, AppCompatTextView appCompatTextView3, TextView textView4) {
        this.userDataContainer = linearLayout;
        this.passwordEdit = appCompatTextView;
        this.userNameEdit = appCompatTextView2;
        this.emailEdit = editText;
        this.authProgress = progressViewHolder;
        this.rootView = linearLayout2;
        this.userEmailText = textView;
        this.userNameText = textView2;
        this.userPasswordText = textView3;
        this.authBackground = appCompatTextView3;
        this.topBar = textView4;
    }
}
