package air.com.soldelin.common.response.mails;

import java.lang.reflect.Type;

import unnamed.JsonArray;
import unnamed.JsonDeserializationContext;
import unnamed.JsonDeserializer;
import unnamed.JsonElement;
import unnamed.Lists;
import unnamed.MailInfo;
import unnamed.MailList;

/**
 * Turns an array of positional mail rows into the list of MailInfo; a non-array input gives an
 * empty list.
 */
public final class MailDeserializer
        implements JsonDeserializer {
    @Override
    public final Object deserialize(final JsonElement jsonElement, final Type typeOfT, final JsonDeserializationContext context) {
        final MailList mailList = new MailList(0);
        jsonElement.getClass();
        if (jsonElement instanceof JsonArray) {
            for (final JsonElement next : jsonElement.getAsJsonArray().elements) {
                next.getClass();
                // Rows that are not arrays are skipped and add nothing.
                if (next instanceof JsonArray) {
                    final MailInfo mailInfo = new MailInfo();
                    int index = 0;
                    // Positions map to fields in a fixed order; a short row leaves the later
                    // fields at their MailInfo defaults.
                    for (final JsonElement value : next.getAsJsonArray().elements) {
                        final int nextIndex = index + 1;
                        // Guards the int counter wrapping negative after more than
                        // Integer.MAX_VALUE elements.
                        if (index < 0) {
                            Lists.throwIndexOverflow();
                            throw null;
                        }
                        switch (index) {
                            case 0:
                                mailInfo.id = value.getAsInt();
                                break;
                            case 1: {
                                final String s = value.getAsString();
                                // Rejects a null string before it reaches the non-null field; the
                                // same check repeats for each string below.
                                s.getClass();
                                mailInfo.subject = s;
                                break;
                            }
                            case 2: {
                                final String s = value.getAsString();
                                s.getClass();
                                mailInfo.senderName = s;
                                break;
                            }
                            case 3:
                                mailInfo.senderId = value.getAsInt();
                                break;
                            case 4: {
                                final String s = value.getAsString();
                                s.getClass();
                                mailInfo.date = s;
                                break;
                            }
                            case 5: {
                                final String s = value.getAsString();
                                s.getClass();
                                mailInfo.recipientName = s;
                                break;
                            }
                            case 6:
                                mailInfo.status = value.getAsInt();
                                break;
                            case 7:
                                mailInfo.groupId = value.getAsInt();
                                break;
                            case 8: {
                                final String s = value.getAsString();
                                s.getClass();
                                mailInfo.participants = s;
                                break;
                            }
                            case 9:
                                mailInfo.timestamp = value.p();
                                break;
                            // Positions after 9 are ignored, so extra trailing values do not fail
                            // the row.
                            default:
                                break;
                        }
                        index = nextIndex;
                    }
                    mailList.getMails().add(mailInfo);
                }
            }
        }
        // Only the list is returned, not the MailList that holds it.
        return mailList.getMails();
    }

}
