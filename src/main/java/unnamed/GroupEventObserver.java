/*
 * Rebuilds the mail group list each time the group state changes. The progress view shows while
 * loading. A successful result with data becomes the list: the translated inbox row, the server's
 * groups, then the add row. The list replaces the adapter's list, and the selection follows the
 * view model's current filter.
 */
package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.MailGroupFragment;
import air.com.soldelin.staemme.utils.Resource;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

/**
 * Shows the mail groups: "Inbox" (id -100) first, the player's groups, and an "add group" row
 * (id -200, shown in edit mode); the current filter is checked.
 */
public final class GroupEventObserver implements Observer<MailVM.MailGroupState> {
    public final MailGroupFragment fragment;

    public GroupEventObserver(MailGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(MailVM.MailGroupState state) {
        GroupTouchHolder binding = fragment.binding;
        // No binding means the fragment's view is gone, so the update is dropped.
        if (binding == null || state == null) {
            return;
        }
        Resource<MailGroupsResponse> result = state.result;
        binding.progressViewHolder.root.setVisibility(result.getStatus() == Resource.Status.LOADING ? View.VISIBLE : View.GONE);
        // On loading or error the rows already shown stay as they were.
        if (result.getStatus() != Resource.Status.SUCCESS || result.getData() == null) {
            return;
        }
        ArrayList<MailGroup> groups = new ArrayList<>();
        MailGroup inbox = new MailGroup();
        inbox.mailGroupId = -100;
        inbox.groupName = fragment.getTranslator().translate("Inbox");
        groups.add(inbox);
        groups.addAll(result.getData().getGroups());
        MailGroup add = new MailGroup();
        add.mailGroupId = -200;
        add.groupName = fragment.getTranslator().translate("Add new group");
        groups.add(add);
        for (MailGroup group : groups) {
            // Every row, the two built here included, is enabled only once the fragment is
            // initialized.
            group.enabled = fragment.initialized;
        }
        // The adapter is created on the first successful result only; later results reuse it, so
        // the listener and the RecyclerView adapter are set once.
        if (fragment.groupAdapter == null) {
            fragment.groupAdapter = new GroupListAdapter();
            fragment.groupAdapter.groupSelectionListeners = fragment;
            binding.touchView.setAdapter(fragment.groupAdapter);
        }
        fragment.groupAdapter.groups = groups;
        MailGroup filter = fragment.getGroupViewModel().mailFilter;
        // With no filter chosen, the inbox row built just above is the selection.
        fragment.groupAdapter.selectedGroup = filter != null ? filter : inbox;
        fragment.groupAdapter.notifyDataSetChanged();
    }
}
