/*
 * Groups the parts of one group-list view: a bottom bar, a top bar, a progress view holder and the
 * touch-aware list. The LinearLayout given to the constructor is not stored.
 */
package unnamed;

import air.com.soldelin.staemme.game.mail.adapter.group.GroupTouchRV;

import android.widget.LinearLayout;

public final class GroupTouchHolder {
    public final AddButtonHolder bottomBar;
    public final AuthWelcomeBinding topBar;
    public final ProgressViewHolder progressViewHolder;
    public final GroupTouchRV touchView;

    public GroupTouchHolder(LinearLayout linearLayout, AddButtonHolder headerBinding, AuthWelcomeBinding authWelcomeBinding,
            ProgressViewHolder progressViewHolder, GroupTouchRV groupTouchRV) {
        this.bottomBar = headerBinding;
        this.topBar = authWelcomeBinding;
        this.progressViewHolder = progressViewHolder;
        this.touchView = groupTouchRV;
    }
}
