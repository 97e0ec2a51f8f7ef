/*
 * Gson model for a CRM reward response: a result holding an optional reward, with image, title and
 * description, and a call-to-action with a type and a value. Gson fills the private fields from
 * their SerializedName keys, and the getters expose every field except the reward image. Each
 * class has value equality. hashCode dereferences result, cta, type, value, img and description
 * directly, so those must be present for hashing, while a null reward is allowed.
 */
package air.com.soldelin.staemme.game.crm;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ThrowingHelpers;

public final class RewardData {
    /**
     * Gson sets this from the "result" key and leaves it null when the key is absent; hashCode
     * requires it non-null, while equals and toString accept null.
     */
    @SerializedName("result")
    private Result2 result;

    public final Result2 getResult() {
        return this.result;
    }

    public String toString() {
        Result2 resultVal = this.result;
        StringBuilder sb = new StringBuilder();
        sb.append("RewardData(result=");
        sb.append(resultVal);
        sb.append(")");
        return sb.toString();
    }

    public int hashCode() {
        return this.result.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RewardData)) return false;
        RewardData that = (RewardData) other;
        if (!Intrinsics.areEqual(this.result, that.result)) return false;

        return true;
    }

    public static final class Result2 {
        @SerializedName("reward")
        private Reward reward;
        @SerializedName("cta")
        private Cta cta;

        public final Cta getCta() {
            return this.cta;
        }

        public final Reward getReward() {
            return this.reward;
        }

        public String toString() {
            Reward rewardVal = this.reward;
            Cta ctaVal = this.cta;
            StringBuilder sb = new StringBuilder();
            sb.append("Result(reward=");
            sb.append(rewardVal);
            sb.append(", cta=");
            sb.append(ctaVal);
            sb.append(")");
            return sb.toString();
        }

        public int hashCode() {
            int rewardHash = this.reward == null ? 0 : this.reward.hashCode();
            // A missing reward hashes as 0, but cta has no such guard and must be present.
            return rewardHash * 31 + this.cta.hashCode();
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Result2)) return false;
            Result2 that = (Result2) other;
            if (!Intrinsics.areEqual(this.reward, that.reward)) return false;
            if (!Intrinsics.areEqual(this.cta, that.cta)) return false;

            return true;
        }
    }

    public static final class Cta {
        @SerializedName("type")
        private String type;
        @SerializedName("value")
        private String value;

        public final String getType() {
            return this.type;
        }

        public final String getValue() {
            return this.value;
        }

        public String toString() {
            String typeVal = this.type;
            String valueVal = this.value;
            return "Cta(type=" + typeVal + ", value=" + valueVal + ")";
        }

        public int hashCode() {
            // Equals 31 times the hash of type plus the hash of value, so both keys must be
            // present.
            return this.value.hashCode() + this.type.hashCode() * 31;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Cta)) return false;
            Cta that = (Cta) other;
            if (!Intrinsics.areEqual(this.type, that.type)) return false;
            if (!Intrinsics.areEqual(this.value, that.value)) return false;

            return true;
        }
    }

    public static final class Reward {
        @SerializedName("img")
        private String img;
        @SerializedName("title")
        private String title;
        @SerializedName("description")
        private String description;

        public final String getDescription() {
            return this.description;
        }

        public final String getTitle() {
            return this.title;
        }

        public String toString() {
            String imgVal = this.img;
            String titleVal = this.title;
            String descriptionVal = this.description;
            return "Reward(img=" + imgVal + ", title=" + titleVal + ", description=" + descriptionVal + ")";
        }

        public int hashCode() {
            // img and description are dereferenced directly, while title is passed to the helper
            // combiner together with img's hash times 31.
            return this.description.hashCode() + ThrowingHelpers.hashCombine(this.title, this.img.hashCode() * 31, 31);
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Reward)) return false;
            Reward that = (Reward) other;
            if (!Intrinsics.areEqual(this.img, that.img)) return false;
            if (!Intrinsics.areEqual(this.title, that.title)) return false;
            if (!Intrinsics.areEqual(this.description, that.description)) return false;

            return true;
        }
    }
}
