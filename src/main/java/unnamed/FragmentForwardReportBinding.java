/*
 * Keeps final references to the forward-report screen's views: the close and send actions, the
 * title, the text field et with its prefix label, the address, friends and tribe labels, the
 * llPremiumForward section and a progress overlay.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Views of fragment_forward_report, built by ForwardReportFragment.onCreateView.
 */
public final class FragmentForwardReportBinding {
    public final LinearLayout root;
    public final AppCompatTextView btnClose;
    public final AppCompatTextView btnSend;
    public final EditText et;
    /**
     * Same ProgressViewHolder type as ForwardBinding.progress, whose root the mail forward screen
     * shows only while its result is LOADING.
     */
    public final ProgressViewHolder progress;
    public final LinearLayout llPremiumForward;
    public final TextView tvAddress;
    public final TextView tvEtPrefix;
    public final TextView tvFriends;
    public final AppCompatTextView tvTitle;
    public final TextView tvTribe;

    /**
     * Same-typed parameters (four TextViews, three AppCompatTextViews) must come in field order; a
     * swap still compiles but binds the wrong view.
     */
    public FragmentForwardReportBinding(LinearLayout root, AppCompatTextView btnClose, AppCompatTextView btnSend, EditText et,
            ProgressViewHolder progress, LinearLayout llPremiumForward, TextView tvAddress, TextView tvEtPrefix,
            TextView tvFriends, AppCompatTextView tvTitle, TextView tvTribe) {
        this.root = root;
        this.btnClose = btnClose;
        this.btnSend = btnSend;
        this.et = et;
        this.progress = progress;
        this.llPremiumForward = llPremiumForward;
        this.tvAddress = tvAddress;
        this.tvEtPrefix = tvEtPrefix;
        this.tvFriends = tvFriends;
        this.tvTitle = tvTitle;
        this.tvTribe = tvTribe;
    }
}
