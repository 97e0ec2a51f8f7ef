/*
 * Gson-mapped model of a construction response. The buildings object and the queue list are read
 * through custom deserializers, while percentage is a plain int. equals, hashCode and toString
 * work by value over all three fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import air.com.soldelin.common.response.main.construction_info.BuildingsDeserializer;
import air.com.soldelin.common.response.main.construction_info.QueueItemDeserializer;
import com.google.gson.annotations.JsonAdapter;

import java.util.List;

public final class ConstructionResult {
    @SerializedName("buildings")
    @JsonAdapter(BuildingsDeserializer.class)
    private final ConstructionInfo buildings = null;

    @SerializedName("percentage")
    private final int percentage;

    @SerializedName("queue")
    @JsonAdapter(QueueItemDeserializer.class)
    private final List<BuildingQueueEntry> queue;

    /**
     * No-arg constructor that gives percentage and queue the defaults Gson later overwrites.
     */
    public ConstructionResult() {
        percentage = 0;
        queue = null;
    }

    public final ConstructionInfo getBuildings() {
        return this.buildings;
    }

    public final int getPercentage() {
        return this.percentage;
    }

    public final List<BuildingQueueEntry> getQueue() {
        return this.queue;
    }


    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConstructionResult)) {
            return false;
        }
        final ConstructionResult constructionResult = (ConstructionResult) o;
        // Intrinsics.areEqual counts two nulls as equal, so two results with no buildings and no
        // queue compare equal when their percentages match.
        return Intrinsics.areEqual(this.buildings, constructionResult.buildings) && this.percentage == constructionResult.percentage && Intrinsics.areEqual(this.queue, constructionResult.queue);
    }

    @Override
    public final int hashCode() {
        final ConstructionInfo buildings = this.buildings;
        int hashCode = 0;
        int n;
        if (buildings == null) {
            n = 0;
        } else {
            n = buildings.hashCode();
        }
        // Uses the usual 31-multiplier combination, and a null field adds 0. For example,
        // buildings null, percentage 40 and queue null give (0*31+40)*31+0 = 1240.
        final int n2 = (n * 31 + this.percentage) * 31;
        final List<BuildingQueueEntry> queue = this.queue;
        if (queue != null) {
            hashCode = queue.hashCode();
        }
        return n2 + hashCode;
    }

    @Override
    public final String toString() {
        final ConstructionInfo buildings = this.buildings;
        final int percentage = this.percentage;
        final List<BuildingQueueEntry> queue = this.queue;
        // The text starts with "Result", not with the class name.
        return "Result(buildings=" + buildings + ", percentage=" + percentage + ", queue=" + queue + ")";
    }
}
