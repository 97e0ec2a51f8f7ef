package unnamed;

import android.widget.TextView;

/**
 * Views of layout_premium_info_text (a premium advantage's title and text).
 */
public final class PremiumInfoTextBinding {
    public TextView titleView;
    public TextView contentView;
}
