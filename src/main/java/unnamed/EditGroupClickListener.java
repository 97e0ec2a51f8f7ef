/*
 * Uses the fragment's initialized flag as the groups screen's edit mode. Each click flips it and
 * relabels the clicked view with the translated "Done" while editing or "Edit" otherwise. It then
 * copies the flag into every group's enabled field and rebinds the list.
 */
package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.MailGroupFragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * kind 2: the mail groups screen's "Edit"/"Done" label switches edit mode, in which rows show their
 * add/remove controls.
 */
public final class EditGroupClickListener implements View.OnClickListener {
    public final int kind;
    public final MailGroupFragment fragment;

    public EditGroupClickListener(int kind, MailGroupFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.initialized = !fragment.initialized;
        ((AppCompatTextView) view).setText(fragment.getTranslator().translate(fragment.initialized ? "Done" : "Edit"));
        GroupListAdapter adapter = fragment.groupAdapter;
        // With no adapter or no groups yet, only the flag and the label change.
        if (adapter != null && adapter.groups != null) {
            for (MailGroup group : adapter.groups) {
                group.enabled = fragment.initialized;
            }
            adapter.notifyDataSetChanged();
        }
    }
}
