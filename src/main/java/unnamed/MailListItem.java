package unnamed;

/**
 * A row of the mail list as handed to the list's click listener.
 */
public abstract class MailListItem {

    /** A mail row. */
    public static final class Mail extends MailListItem {
        public final MailInfo mail;

        public Mail(MailInfo mail) {
            this.mail = mail;
        }
    }
}
