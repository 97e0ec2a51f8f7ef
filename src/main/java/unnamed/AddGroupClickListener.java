package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.MailGroupFragment;

import android.view.View;

/**
 * "Add group": from the groups list's add row (adapter, position) or from the screen's add button
 * (kind 1); both ask the screen to create a group.
 */
public final class AddGroupClickListener implements View.OnClickListener {
    public final GroupListAdapter adapter;
    public final int position;
    public final MailGroupFragment fragment;

    public AddGroupClickListener(GroupListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        this.fragment = null;
    }

    public AddGroupClickListener(int kind, MailGroupFragment fragment) {
        this.adapter = null;
        this.position = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment != null) {
            fragment.showCreateGroupDialog();
            return;
        }
        MailClickListener listener = adapter.groupSelectionListeners;
        if (listener != null) {
            listener.onItemClick(position, new TaskEvent.CreateGroupEvent());
        }
    }
}
