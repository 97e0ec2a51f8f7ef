package unnamed;

/** The heartbeat's "settings" counters object; nothing reads its members. */
public class NotificationSettings {
}
