/*
 * Notification counters and settings bound to JSON keys by @JsonName; some keys differ from the
 * field names, e.g. postnotifications maps to postNotifications and daily_bonus to dailyBonus.
 */
package unnamed;

public class NotificationCounts {
    @JsonName("reports")
    public int reports;
    @JsonName("settings")
    public NotificationSettings settings;
    @JsonName("messages")
    public int messages;
    @JsonName("incomings")
    public int incomings;
    @JsonName("postnotifications")
    public int postNotifications;
    @JsonName("forumposts")
    public int forumPosts;
    @JsonName("quests")
    public int quests;
    @JsonName("daily_bonus")
    public int dailyBonus;
    @JsonName("inventory")
    public int inventory;
    @JsonName("friend_requests")
    public int friendRequests;
    @JsonName("tribe_invitations")
    public int tribeInvitations;
}
