package unnamed;

import air.com.soldelin.staemme.game.mail.adapter.group.GroupTouchRV;

import android.widget.LinearLayout;

/**
 * Keeps the header, welcome and progress views and the touch list together; every reference is set
 * once at construction.
 */
public final class GroupTouchHolder {
    public final GroupHeaderBinding headerBinding;
    public final AuthWelcomeBinding authWelcomeBinding;
    public final ProgressViewHolder progressViewHolder;
    public final GroupTouchRV touchView;

    public GroupTouchHolder(LinearLayout linearLayout, GroupHeaderBinding headerBinding, AuthWelcomeBinding authWelcomeBinding,
            ProgressViewHolder progressViewHolder, GroupTouchRV groupTouchRV) {
        this.headerBinding = headerBinding;
        this.authWelcomeBinding = authWelcomeBinding;
        this.progressViewHolder = progressViewHolder;
        this.touchView = groupTouchRV;
    }
}
