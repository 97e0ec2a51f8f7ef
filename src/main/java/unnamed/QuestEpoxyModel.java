package unnamed;

import air.com.soldelin.staemme.GameApp;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;

/**
 * One row of the quest list (layout layout_quest_item): group icon, title, a mark and "Available
 * for completion" when the quest can be completed, the selection highlight and a divider.
 * (unnamed/QuestItemModel is a holder-based second version of this row.)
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
        ImageView iconView = view.findViewById(air.com.soldelin.staemme.R.id.iv);
        if (this.icon != null) {
            iconView.setImageResource(this.icon);
        }
        iconView.setVisibility(this.icon == null ? View.GONE : View.VISIBLE);
        // A quest that can be completed shows the ready mark and "Available for completion".
        view.findViewById(air.com.soldelin.staemme.R.id.iv_ready).setVisibility(this.finished ? View.VISIBLE : View.GONE);
        TextView infoView = view.findViewById(air.com.soldelin.staemme.R.id.tv_info);
        infoView.setText(GameApp.Companion.getInstance().getTranslationsManager().translate("Available for completion"));
        infoView.setVisibility(this.finished ? View.VISIBLE : View.GONE);
        view.findViewById(air.com.soldelin.staemme.R.id.divider).setVisibility(this.showDivider ? View.VISIBLE : View.GONE);
        // On tablets the selected quest is marked with a grey background.
        view.setBackground(this.selected && view.getResources().getBoolean(air.com.soldelin.staemme.R.bool.is_tablet)
                ? new ColorDrawable(Color.GRAY) : null);
        view.setOnClickListener(this.clickListener);
    }

    @Override
    public void unbind(View view) {
        view.setOnClickListener(null);
    }
}
