package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;

/**
 * One row of the quest list (layout layout_quest_item): group icon, title, a mark when the quest
 * can be completed, the selection highlight and a divider.
 */
public class QuestEpoxyModel extends EpoxyModel<View> {
    public String title;
    public Integer icon;
    public boolean finished;
    public boolean showDivider;
    public boolean selected;
    public View.OnClickListener clickListener;

    public QuestEpoxyModel modelId(long id) {
        id(id);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return air.com.soldelin.staemme.R.layout.layout_quest_item;
    }

    @Override
    public void bind(View view) {
        ((TextView) view.findViewById(air.com.soldelin.staemme.R.id.tv_title)).setText(this.title);
        ImageView iconView = view.findViewById(air.com.soldelin.staemme.R.id.iv_icon);
        if (this.icon != null) {
            iconView.setImageResource(this.icon);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.INVISIBLE);
        }
        view.findViewById(air.com.soldelin.staemme.R.id.iv_finished).setVisibility(this.finished ? View.VISIBLE : View.GONE);
        view.findViewById(air.com.soldelin.staemme.R.id.divider).setVisibility(this.showDivider ? View.VISIBLE : View.GONE);
        view.setSelected(this.selected);
        view.setActivated(this.selected);
        view.setOnClickListener(this.clickListener);
    }

    @Override
    public void unbind(View view) {
        view.setOnClickListener(null);
    }
}
