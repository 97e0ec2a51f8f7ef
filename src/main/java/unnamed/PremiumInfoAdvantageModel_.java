package unnamed;

public final class PremiumInfoAdvantageModel_ extends PremiumInfoAdvantageModel implements k61<PremiumInfoAdvantageModel.Holder> {
    @Override
    public final void a(Object obj) {
        PremiumInfoAdvantageModel.Holder holder = (PremiumInfoAdvantageModel.Holder) obj;
    }

    @Override
    public final void b(Object obj) {
        PremiumInfoAdvantageModel.Holder holder = (PremiumInfoAdvantageModel.Holder) obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PremiumInfoAdvantageModel_) || !super.equals(obj)) {
            return false;
        }
        PremiumInfoAdvantageModel other = (PremiumInfoAdvantageModel) obj;
        String str = this.title;
        if (str == null ? other.title != null : !str.equals(other.title)) {
            return false;
        }
        String str2 = this.content;
        return str2 == null ? other.content == null : str2.equals(other.content);
    }

    @Override
    public final int hashCode() {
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
    public final ip0 i(long j) {
        super.i(j);
        return this;
    }

    @Override
    public final void r(Object obj) {
        PremiumInfoAdvantageModel.Holder holder = (PremiumInfoAdvantageModel.Holder) obj;
    }

    @Override
    public final gp0 s() {
        return new PremiumInfoAdvantageModel.Holder();
    }

    @Override
    public final String toString() {
        StringBuilder m = new StringBuilder("PremiumInfoAdvantageModel_{title=");
        m.append(this.title);
        m.append(", content=");
        m.append(this.content);
        m.append("}");
        m.append(super.toString());
        return m.toString();
    }
}
