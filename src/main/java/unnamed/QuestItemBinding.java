/*
 * Holds one quest row's views, looked up once, so the row can be bound again without searching the
 * layout. Every field is final and set only by the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Views of layout_quest_item (one row of the quest list).
 */
public final class QuestItemBinding {
    public final RelativeLayout root;
    public final View divider;
    public final SimpleDraweeView icon;
    public final ImageView readyIcon;
    public final TextView infoText;
    public final TextView titleText;

    public QuestItemBinding(RelativeLayout root, View divider, SimpleDraweeView icon, ImageView readyIcon, TextView infoText, TextView titleText) {
        this.root = root;
        this.divider = divider;
        this.icon = icon;
        this.readyIcon = readyIcon;
        this.infoText = infoText;
        this.titleText = titleText;
    }
}
