/*
 * Mutable record of one mail entry. String fields default to empty rather than null and numeric
 * fields to zero. toString lists every field except selected.
 */
package unnamed;

public final class MailInfo {
    public String lastPost = "";
    public String mailUser = "";

    public int mailId;

    public String senderId = "";

    public String someId2 = "";

    public int readState;

    public String subject = "";

    public boolean selected;

    public int size;

    public int otherState;

    public long someDate;

    @Override
    public final String toString() {
        // size is printed under the label totalMailCount, and someDate is printed as the raw long.
        return "Mail(mailId=" + this.mailId + ", senderId='" + this.senderId + "', someId2='" + this.someId2 + "', readState=" + this.readState + ", subject='" + this.subject + "', lastPost='" + this.lastPost + "', totalMailCount=" + this.size + ", otherState=" + this.otherState + ", mailUser='" + this.mailUser + "', someDate=" + this.someDate + ")";
    }
}
