package unnamed;

import android.view.View;

import air.com.soldelin.staemme.game.village.GameNavFragment;

/** Click listener of the game tab's village header; the kind picks it. Kind 2: a header tab opens the village overview page. */
public final class ActionHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            ((air.com.soldelin.staemme.game.village.web.VillageWebContract) ((GameNavFragment) target).getWebController()).goToOverview();
        }
    }
}
