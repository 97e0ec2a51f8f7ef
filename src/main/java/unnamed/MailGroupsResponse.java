/*
 * Gson-mapped mail groups response that adds to ErrorResponse a "result" list, read by a custom
 * deserializer. equals, hashCode and toString are based on that list alone.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import air.com.soldelin.common.response.mails.groups.MailGroupDeserializer;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MailGroupsResponse extends ErrorResponse {
    @SerializedName("result")
    @JsonAdapter(MailGroupDeserializer.class)
    private ArrayList<MailGroup> groups;

    public MailGroupsResponse() {
        this(null);
    }

    public final ArrayList<MailGroup> getGroups() {
        return groups;
    }

    /**
     * marker is ignored. Both constructors leave groups as an empty list rather than null.
     */
    public MailGroupsResponse(final Object marker) {
        super();
        groups = new ArrayList<>();
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MailGroupsResponse)) {
            return false;
        }
        final MailGroupsResponse mailGroupsResponse = (MailGroupsResponse) o;
        // Only groups is compared, so fields inherited from ErrorResponse play no part in
        // equality.
        return Intrinsics.areEqual(this.groups, mailGroupsResponse.groups);
    }

    @Override
    public final int hashCode() {
        return this.groups.hashCode();
    }

    @Override
    public final String toString() {
        return "MailGroupsResponse(result=" + this.groups + ")";
    }
}
