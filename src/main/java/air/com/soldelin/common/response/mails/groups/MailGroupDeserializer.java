/*
 * Converts a JSON array of group rows into a list of MailGroup, taking the id from position 0 and
 * the name from position 1 of each row and ignoring later positions. Non-array input adds no
 * groups, and rows that are not arrays are skipped. The groups list of the MailGroupsResponse is
 * returned rather than the response itself.
 */
package air.com.soldelin.common.response.mails.groups;

import java.lang.reflect.Type;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import kotlin.collections.CollectionsKt;
import unnamed.MailGroup;
import unnamed.MailGroupsResponse;

public final class MailGroupDeserializer
        implements JsonDeserializer {
    @Override
    public final Object deserialize(final JsonElement jsonElement, final Type typeOfT, final JsonDeserializationContext context) {
        final MailGroupsResponse mailGroupsResponse = new MailGroupsResponse(null);
        jsonElement.getClass();
        if (jsonElement instanceof JsonArray) {
            for (final JsonElement next : jsonElement.getAsJsonArray()) {
                next.getClass();
                if (next instanceof JsonArray) {
                    final MailGroup mailGroup = new MailGroup();
                    int index = 0;
                    for (final JsonElement value : next.getAsJsonArray()) {
                        final int nextIndex = index + 1;
                        // index is negative only after it wraps past Integer.MAX_VALUE, and that
                        // case throws rather than writing a field.
                        if (index >= 0) {
                            switch (index) {
                                case 0: mailGroup.mailGroupId = value.getAsInt(); break;
                                // A row like [4,"Inbox"] gives mailGroupId 4 and groupName
                                // "Inbox". A one-element row leaves groupName as the new MailGroup
                                // left it.
                                case 1: String s = value.getAsString();
                                    s.getClass();
                                    mailGroup.groupName = s; break;
                                default: {
                                    break;
                                }
                            }
                            index = nextIndex;
                        } else {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                    }
                    mailGroupsResponse.getGroups().add(mailGroup);
                }
            }
        }
        return mailGroupsResponse.getGroups();
    }
}
