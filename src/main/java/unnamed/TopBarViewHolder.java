package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The mail screen's top bar (layout_detail_mail_top_bar). Short subjects use the first layout
 * (back label, title, reply); long ones the second (back arrow, title, reply). Views other than
 * tvReplyLabel and tvThreadTitle may be absent (null).
 */
public final class TopBarViewHolder {
    public final View root;
    public final AppCompatImageView ivSecondBehaviorBack;
    public final AppCompatTextView tvMailPageBack;
    public final AppCompatTextView tvReplyLabel;
    public final AppCompatTextView tvSecondBehaviorReplyLabel;
    public final AppCompatTextView tvSecondBehaviorThreadTitle;
    public final AppCompatTextView tvThreadTitle;
    public final RelativeLayout vgFirstBehavior;
    public final RelativeLayout vgSecondBehavior;

    public TopBarViewHolder(View root, AppCompatImageView ivSecondBehaviorBack, AppCompatTextView tvMailPageBack,
            AppCompatTextView tvReplyLabel, AppCompatTextView tvSecondBehaviorReplyLabel,
            AppCompatTextView tvSecondBehaviorThreadTitle, AppCompatTextView tvThreadTitle,
            RelativeLayout vgFirstBehavior, RelativeLayout vgSecondBehavior) {
        this.root = root;
        this.ivSecondBehaviorBack = ivSecondBehaviorBack;
        this.tvMailPageBack = tvMailPageBack;
        this.tvReplyLabel = tvReplyLabel;
        this.tvSecondBehaviorReplyLabel = tvSecondBehaviorReplyLabel;
        this.tvSecondBehaviorThreadTitle = tvSecondBehaviorThreadTitle;
        this.tvThreadTitle = tvThreadTitle;
        this.vgFirstBehavior = vgFirstBehavior;
        this.vgSecondBehavior = vgSecondBehavior;
    }
}
