/*
 * Applies an asynchronously loaded typeface to a collapsing text helper and falls back to the
 * stored typeface when loading fails. A cancelled callback ignores both outcomes.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontLoadCallback extends BaseAlignment {
    public boolean cancelled;
    public final Typeface typeface;
    public final TargetHolder holder;

    public FontLoadCallback(TargetHolder holder, Typeface typeface) {
        super(20);
        this.typeface = typeface;
        this.holder = holder;
    }

    @Override
    public final void onFontRetrieved(Typeface font, boolean flag) {
        // Once cancelled is set, a late result changes nothing on the helper.
        if (!this.cancelled) {
            CollapsingTextHelper helper = (CollapsingTextHelper) this.holder.target;
            FontLoadCallback callback = helper.collapsedFontCallback;
            // The helper's current collapsed-font callback is marked cancelled before the typeface
            // is applied, so that callback does nothing when its own result arrives.
            if (callback != null) {
                callback.cancelled = true;
            }

            // recalculate runs only when the typeface actually changes.
            if (helper.collapsedTypeface != font) {
                helper.collapsedTypeface = font;
                helper.recalculate();
            }
        }
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        if (!this.cancelled) {
            CollapsingTextHelper helper = (CollapsingTextHelper) this.holder.target;
            FontLoadCallback callback = helper.collapsedFontCallback;
            if (callback != null) {
                callback.cancelled = true;
            }

            if (helper.collapsedTypeface != this.typeface) {
                helper.collapsedTypeface = this.typeface;
                helper.recalculate();
            }
        }
    }
}
