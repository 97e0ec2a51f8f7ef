package unnamed;

import java.util.ArrayList;

/**
 * The current page of mails (mail_get_mails), the position of the selected one, and whether a
 * page is being fetched (the list is rebuilt when that fetch arrives).
 */
public final class MailList {
    public ArrayList<MailInfo> mails = new ArrayList<>();
    public int selectedPosition;
    public boolean loading;

    public MailList() {
    }

    public MailList(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public final ArrayList<MailInfo> getMails() {
        return mails;
    }
}
