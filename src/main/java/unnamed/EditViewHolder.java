/*
 * Holds the rename form's root layout, its apply and cancel buttons and its name field, all passed
 * in at construction and kept in final fields for callers to wire up.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.button.MaterialButton;

/**
 * The report's rename form (layout_report_edit): apply and cancel buttons and the name field.
 */
public final class EditViewHolder {
    public final LinearLayout root;
    public final MaterialButton applyButton;
    public final MaterialButton cancelButton;
    public final AppCompatEditText editText;

    public EditViewHolder(LinearLayout root, MaterialButton applyButton, MaterialButton cancelButton, AppCompatEditText editText) {
        this.root = root;
        this.applyButton = applyButton;
        this.cancelButton = cancelButton;
        this.editText = editText;
    }
}
