/*
 * Mutable mail group record; toString shows the id and name but leaves out the enabled flag.
 */
package unnamed;

public final class MailGroup {
    public int mailGroupId;
    public String groupName = "";
    public boolean enabled;

    @Override
    public final String toString() {
        return "MailGroup(mailGroupId=" + this.mailGroupId + ", groupName='" + this.groupName + "')";
    }
}
