package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the quest detail's top bar (included as layout_quest_topbar): the "Quests" link back to
 * the list (tv_quest, optional) and the quest title (tv_title).
 */
public final class LayoutQuestTopbarBinding implements ViewBinding {
    public final View rootView;
    public final AppCompatTextView tvQuest;
    public final AppCompatTextView tvTitle;

    public LayoutQuestTopbarBinding(View rootView, AppCompatTextView tvQuest, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.tvQuest = tvQuest;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
