package unnamed;

import android.view.View;

/**
 * What the mail groups list reports to its screen: "create a group" tapped, a row's delete control
 * tapped (SwipeEvent), or a group picked (TaskEventResult).
 */
public abstract class TaskEvent {

    public static final class CreateGroupEvent extends TaskEvent {
    }

    public static final class SwipeEvent extends TaskEvent {
        public final View view;

        public SwipeEvent(View view) {
            this.view = view;
        }
    }

    public static final class TaskEventResult extends TaskEvent {
        public final int position;
        public final MailGroup group;

        public TaskEventResult(int position, MailGroup group) {
            this.position = position;
            this.group = group;
        }
    }
}
