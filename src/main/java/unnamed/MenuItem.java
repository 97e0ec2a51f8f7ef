package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the game menu grid: its key (a game screen name, "help", "support", "event_..."),
 * translated name, icon name (a drawable name with ".png", or an https URL), badge count, whether
 * the grid is in edit mode (the entry then wiggles) and its stored position as a number string.
 * Passed to the menu pages as a Parcelable list.
 */
public final class MenuItem implements Parcelable {
    public static final Parcelable.Creator<MenuItem> CREATOR = new Parcelable.Creator<MenuItem>() {
        @Override
        public MenuItem createFromParcel(Parcel parcel) {
            return new MenuItem(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(),
                    parcel.readInt() != 0, parcel.readString());
        }

        @Override
        public MenuItem[] newArray(int size) {
            return new MenuItem[size];
        }
    };

    public final String key;
    public final String name;
    public final String iconName;
    public int badgeCount;
    public boolean editMode;
    public final String order;

    public MenuItem(String key, String name, String iconName, int badgeCount, boolean editMode, String order) {
        this.key = key;
        this.name = name;
        this.iconName = iconName;
        this.badgeCount = badgeCount;
        this.editMode = editMode;
        this.order = order;
    }

    /** A copy with another icon and badge count (the forum's "active" icons). */
    public static MenuItem withBadge(MenuItem item, String iconName, int badgeCount) {
        return new MenuItem(item.key, item.name, iconName, badgeCount, item.editMode, item.order);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.key);
        parcel.writeString(this.name);
        parcel.writeString(this.iconName);
        parcel.writeInt(this.badgeCount);
        parcel.writeInt(this.editMode ? 1 : 0);
        parcel.writeString(this.order);
    }

    @Override
    public String toString() {
        return "MenuItem(key=" + this.key + ", name=" + this.name + ", iconName=" + this.iconName + ", badgeCount="
                + this.badgeCount + ", editMode=" + this.editMode + ", order=" + this.order + ")";
    }
}
