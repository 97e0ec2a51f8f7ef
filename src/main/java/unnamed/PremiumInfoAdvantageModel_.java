/*
 * Model subclass for PremiumInfoTextItem that gives value equality, hashing and a readable
 * toString built from title and content, on top of the superclass state. The bind and unbind hooks
 * only cast the holder and do nothing else. id(long) returns this type so that calls can be
 * chained.
 */
package unnamed;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public final class PremiumInfoAdvantageModel_ extends PremiumInfoTextItem implements GeneratedModel<PremiumInfoTextItem.PremiumInfoTextViewHolder> {
    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyHolder, PremiumInfoTextViewHolder obj, int position) {
        PremiumInfoTextViewHolder holder = (PremiumInfoTextViewHolder) obj;
    }

    @Override
    public final void handlePostBind(PremiumInfoTextViewHolder obj, int position) {
        PremiumInfoTextViewHolder holder = (PremiumInfoTextViewHolder) obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality needs the same model class and equal superclass state before the text fields
        // are compared.
        if (!(obj instanceof PremiumInfoAdvantageModel_) || !super.equals(obj)) {
            return false;
        }
        PremiumInfoTextItem other = (PremiumInfoTextItem) obj;
        String str = this.title;
        // A null title equals only another null title; the same rule holds for content below.
        if (str == null ? other.title != null : !str.equals(other.title)) {
            return false;
        }
        String str2 = this.content;
        return str2 == null ? other.content == null : str2.equals(other.content);
    }

    @Override
    public final int hashCode() {
        // The hash mixes super.hashCode() * 28629151 plus the title hash, then times 31 plus the
        // content hash, with 0 for null. Example: a super hash of 1 with both fields null gives
        // 28629151 * 31 = 887503681. It uses the same fields as equals, so equal models hash
        // alike.
        int hashCode = super.hashCode() * 28629151;
        String str = this.title;
        int i = 0;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.content;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public final PremiumInfoAdvantageModel_ id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final void unbind(PremiumInfoTextViewHolder obj) {
        PremiumInfoTextViewHolder holder = (PremiumInfoTextViewHolder) obj;
    }

    @Override
    public final PremiumInfoTextViewHolder createNewHolder(ViewParent parent) {
        // The parent view is ignored; each call makes a fresh holder.
        return new PremiumInfoTextViewHolder();
    }

    @Override
    public final String toString() {
        // The output looks like PremiumInfoAdvantageModel_{title=..., content=...}, followed
        // directly by the superclass's toString.
        StringBuilder m = new StringBuilder("PremiumInfoAdvantageModel_{title=");
        m.append(this.title);
        m.append(", content=");
        m.append(this.content);
        m.append("}");
        m.append(super.toString());
        return m.toString();
    }
}
