package unnamed;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import com.facebook.drawee.view.SimpleDraweeView;
import java.util.Objects;

/**
 * A quest's hint (layout item_quest_hint): picture from the game server and text; a click opens
 * the hint's screen.
 */
public class HintEpoxyModel extends EpoxyModel<View> {
    public String imageUrl;
    public String text;
    public View.OnClickListener clickListener;

    @Override
    protected int getDefaultLayout() {
        return air.com.soldelin.staemme.R.layout.item_quest_hint;
    }

    @Override
    public void bind(View view) {
        ((SimpleDraweeView) view.findViewById(air.com.soldelin.staemme.R.id.iv_hint)).setImageURI(this.imageUrl);
        ((TextView) view.findViewById(air.com.soldelin.staemme.R.id.tv_hint)).setText(
                this.text != null ? Html.fromHtml(this.text, Html.FROM_HTML_MODE_LEGACY) : "");
        view.setOnClickListener(this.clickListener);
    }

    @Override
    public void unbind(View view) {
        view.setOnClickListener(null);
    }

    /** Epoxy re-binds a row only when this differs; callbacks count only by whether they are set. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HintEpoxyModel) || !super.equals(o)) return false;
        HintEpoxyModel m = (HintEpoxyModel) o;
        return Objects.equals(imageUrl, m.imageUrl) && Objects.equals(text, m.text)
                && (clickListener == null) == (m.clickListener == null);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), imageUrl, text, clickListener != null);
    }
}
