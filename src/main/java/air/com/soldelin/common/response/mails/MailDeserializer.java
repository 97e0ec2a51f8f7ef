/*
 * Converts a JSON array of mail rows into a list of MailInfo, mapping each row's values by
 * position. Input that is not an array adds no mails, and rows that are not arrays are skipped. A
 * MailList only serves as the container; its mail list is returned rather than the MailList
 * itself.
 */
package air.com.soldelin.common.response.mails;

import java.lang.reflect.Type;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import kotlin.collections.CollectionsKt;
import unnamed.MailInfo;
import unnamed.MailList;

public final class MailDeserializer
        implements JsonDeserializer {
    @Override
    public final Object deserialize(final JsonElement jsonElement, final Type typeOfT, final JsonDeserializationContext context) {
        final MailList mailList = new MailList(0);
        jsonElement.getClass();
        if (jsonElement instanceof JsonArray) {
            for (final JsonElement next : jsonElement.getAsJsonArray()) {
                next.getClass();
                if (next instanceof JsonArray) {
                    final MailInfo mailInfo = new MailInfo();
                    // index counts positions within the current row and starts again at 0 for each
                    // row.
                    int index = 0;
                    for (final JsonElement value : next.getAsJsonArray()) {
                        final int nextIndex = index + 1;
                        // index can only be negative after wrapping past Integer.MAX_VALUE, and in
                        // that case an exception is thrown instead of mapping a wrong position.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        // Positions 0 to 9 fill fields. Later positions are ignored, and a short
                        // row leaves the remaining fields as the new MailInfo left them. For
                        // [5,"Hi","u","3","x","y",0,1,120,99], mailId is 5, subject is "Hi",
                        // senderId is "3", readState is 0, otherState is 1, size is 120 and
                        // someDate is 99.
                        switch (index) {
                            case 0:
                                // getAsInt throws when the value is not numeric, including a JSON
                                // null, so one bad value fails the whole list.
                                mailInfo.mailId = value.getAsInt();
                                break;
                            case 1: {
                                final String s = value.getAsString();
                                s.getClass();
                                mailInfo.subject = s;
                                break;
                            }
                            case 2: {
                                final String s = value.getAsString();
                                s.getClass();
                                mailInfo.mailUser = s;
                                break;
                            }
                            case 3:
                                mailInfo.senderId = value.getAsString();
                                break;
                            case 4: {
                                final String s = value.getAsString();
                                s.getClass();
                                mailInfo.lastPost = s;
                                break;
                            }
                            case 5: {
                                final String s = value.getAsString();
                                s.getClass();
                                mailInfo.someId2 = s;
                                break;
                            }
                            case 6:
                                mailInfo.readState = value.getAsInt();
                                break;
                            case 7:
                                mailInfo.otherState = value.getAsInt();
                                break;
                            case 8: {
                                mailInfo.size = value.getAsInt();
                                break;
                            }
                            case 9:
                                mailInfo.someDate = value.getAsLong();
                                break;
                            default:
                                break;
                        }
                        index = nextIndex;
                    }
                    mailList.getMails().add(mailInfo);
                }
            }
        }
        return mailList.getMails();
    }

}
