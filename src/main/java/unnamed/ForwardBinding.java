/*
 * Keeps final references to the forward-mail screen's views: the root layout, the recipient field
 * and its label, and nested bindings for the bar, the progress overlay and the select-from
 * section.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Views of frg_forward_to, built by ForwardToFragment.onCreateView.
 */
public final class ForwardBinding {
    public final LinearLayout root;
    public final EditText recipientInput;
    public final ForwardToBarBinding barBinding;
    /**
     * ForwardStateObserver makes progress.root visible only while the forward result is LOADING,
     * and GONE for any other status.
     */
    public final ProgressViewHolder progress;
    public final SelectFromBinding selectFromBinding;
    public final AppCompatTextView forwardToLabel;

    public ForwardBinding(LinearLayout root, EditText recipientInput, ForwardToBarBinding barBinding, ProgressViewHolder progress,
            SelectFromBinding selectFromBinding, AppCompatTextView forwardToLabel) {
        this.root = root;
        this.recipientInput = recipientInput;
        this.barBinding = barBinding;
        this.progress = progress;
        this.selectFromBinding = selectFromBinding;
        this.forwardToLabel = forwardToLabel;
    }
}
