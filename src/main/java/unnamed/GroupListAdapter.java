/*
 * RecyclerView adapter that shows mail groups as rows with a name, add and remove buttons and a
 * selected-group marker. onCreateViewHolder inflates each row, and the holder looks up the row's
 * child views once. onBindViewHolder reads the group at the given position from the shared groups
 * list. It sets button and row visibility from the group's enabled flag and two special ids, -100
 * and -200, and shows the marker when the id matches selectedGroup's id. Click listeners are
 * created on every bind and capture the adapter and the bound position.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import air.com.soldelin.staemme.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class GroupListAdapter extends RecyclerView.Adapter {
    public ArrayList<MailGroup> groups;
    public MailGroup selectedGroup;
    public MailClickListener groupSelectionListeners;

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so no rows exist until groups is set.
        if (groups != null) {
            ArrayList<MailGroup> arrayList = groups;
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GroupViewHolder holder = (GroupViewHolder) viewHolder;
        MailGroup groupItem;
        View view = holder.itemView;
        ViewHolderRefs viewHolderRefs = holder.viewHolderRefs;
        ArrayList<MailGroup> arrayList = groups;
        if (arrayList != null) {
            // With no list, groupItem stays null, so the name falls back to an empty string and
            // the tag to null.
            groupItem = arrayList.get(position);
        } else {
            groupItem = null;
        }
        Integer num = null;
        // The row tag holds the group id as an Integer.
        view.setTag(groupItem != null ? Integer.valueOf(groupItem.mailGroupId) : null);
        // The casts fix which holder field holds which view: webView is the name text, header the
        // add button, footer the remove button, and actionButton the selected-group icon.
        final AppCompatTextView tvGroupName = (AppCompatTextView) viewHolderRefs.webView;
        final ImageButton ibAddGroup = (ImageButton) viewHolderRefs.header;
        final ImageButton ibRemoveGroup = (ImageButton) viewHolderRefs.footer;
        tvGroupName.setText(groupItem != null ? groupItem.groupName : "");
        // Each listener captures the position passed to this bind.
        ibAddGroup.setOnClickListener(new AddGroupClickListener(this, position));
        ibRemoveGroup.setOnClickListener(new RemoveGroupClickListener(this, position, holder));
        tvGroupName.setOnClickListener(new MultiClickListener(groupItem, this, position));
        // For enabled groups the buttons depend on the id: -100 shows neither, -200 shows only
        // add, and any other id shows only remove. Disabled groups show neither. 4 is INVISIBLE,
        // so a hidden button still takes up layout space.
        if ((groupItem != null ? groupItem.enabled : null).booleanValue()) {
            if (groupItem.mailGroupId == -100) {
                ibRemoveGroup.setVisibility(4);
                ibAddGroup.setVisibility(4);
            } else if (groupItem.mailGroupId == -200) {
                ibAddGroup.setVisibility(0);
                ibRemoveGroup.setVisibility(4);
            } else {
                ibRemoveGroup.setVisibility(0);
                ibAddGroup.setVisibility(4);
            }
        } else {
            ibRemoveGroup.setVisibility(4);
            ibAddGroup.setVisibility(4);
        }
        // Selection is matched by id, not by object. When nothing is selected, num stays null and
        // no item's Integer id equals it, so every marker is hidden.
        Integer valueOf = groupItem != null ? Integer.valueOf(groupItem.mailGroupId) : null;
        MailGroup mailGroup = selectedGroup;
        if (mailGroup != null) {
            num = Integer.valueOf(mailGroup.mailGroupId);
        }
        AppCompatImageView ivSelectedGroupIcon = (AppCompatImageView) viewHolderRefs.actionButton;
        if (Intrinsics.areEqual(valueOf, num)) {
            ivSelectedGroupIcon.setVisibility(0);
        } else {
            ivSelectedGroupIcon.setVisibility(4);
        }
        // The row is removed from layout (8, GONE) only for a disabled group with id -200; every
        // other row is shown (0, VISIBLE). For example, id -200 disabled is hidden, while id -200
        // enabled or id 5 disabled is shown.
        if ((groupItem != null ? Integer.valueOf(groupItem.mailGroupId).intValue() : 0) != -200 || (groupItem != null ? groupItem.enabled : null).booleanValue()) {
            view.setVisibility(0);
        } else {
            view.setVisibility(8);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mails_group, parent, false);
        return new GroupViewHolder(inflate);
    }

    /**
     * Keeps the row's child views, looked up once when the row is created.
     */
    public static final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final ViewHolderRefs viewHolderRefs;

        public GroupViewHolder(View view) {
            super(view);
            // Each lookup sets i first, so a failure reports the first id that is missing.
            // vgRemoveOrAddGroup must exist but is not stored in the refs.
            int i = R.id.ibAddGroup;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.ibAddGroup);
            if (imageButton != null) {
                i = R.id.ibRemoveGroup;
                ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view, R.id.ibRemoveGroup);
                if (imageButton2 != null) {
                    i = R.id.ivSelectedGroupIcon;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivSelectedGroupIcon);
                    if (appCompatImageView != null) {
                        i = R.id.tvGroupName;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvGroupName);
                        if (appCompatTextView != null) {
                            i = R.id.vgRemoveOrAddGroup;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.vgRemoveOrAddGroup);
                            if (relativeLayout != null) {
                                RelativeLayout relativeLayout2 = (RelativeLayout) view;
                                this.viewHolderRefs = new ViewHolderRefs(imageButton, imageButton2, appCompatImageView, appCompatTextView);
                                return;
                            }
                        }
                    }
                }
            }
            // Reports the missing view by its resource name.
            CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
            throw null;
        }
    }
}
