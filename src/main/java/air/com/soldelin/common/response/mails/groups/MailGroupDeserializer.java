package air.com.soldelin.common.response.mails.groups;

import java.lang.reflect.Type;

import unnamed.JsonArray;
import unnamed.JsonDeserializationContext;
import unnamed.JsonDeserializer;
import unnamed.JsonElement;
import unnamed.Lists;
import unnamed.MailGroup;
import unnamed.MailGroupsResponse;

/**
 * Turns an array of [id, name, ...] rows into MailGroup objects; non-array input gives an empty
 * list.
 */
public final class MailGroupDeserializer
        implements JsonDeserializer {
    @Override
    public final Object deserialize(final JsonElement jsonElement, final Type typeOfT, final JsonDeserializationContext context) {
        final MailGroupsResponse mailGroupsResponse = new MailGroupsResponse(null);
        jsonElement.getClass();
        if (jsonElement instanceof JsonArray) {
            for (final JsonElement next : jsonElement.getAsJsonArray().elements) {
                next.getClass();
                // Non-array rows are skipped silently.
                if (next instanceof JsonArray) {
                    final MailGroup mailGroup = new MailGroup();
                    int index = 0;
                    for (final JsonElement value : next.getAsJsonArray().elements) {
                        final int nextIndex = index + 1;
                        if (index >= 0) {
                            // Only positions 0 and 1 are read; a row like [7, "Inbox", 3] ignores
                            // the 3.
                            switch (index) {
                                case 0: mailGroup.mailGroupId = value.getAsInt(); break;
                                case 1: String s = value.getAsString();
                                    s.getClass();
                                    mailGroup.groupName = s; break;
                                default: {
                                    break;
                                }
                            }
                            index = nextIndex;
                        } else {
                            // Reached only when the counter has wrapped negative.
                            Lists.throwIndexOverflow();
                            throw null;
                        }
                    }
                    mailGroupsResponse.getGroups().add(mailGroup);
                }
            }
        }
        // Returns just the groups list, not the wrapper.
        return mailGroupsResponse.getGroups();
    }
}
