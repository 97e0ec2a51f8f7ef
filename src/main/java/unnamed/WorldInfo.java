/*
 * Holds one world flag, whether it is night, mapped from the is_night name and shown by toString.
 */
package unnamed;

public class WorldInfo {
    @JsonName("is_night")
    private boolean isNight;

    public boolean getIsNight() {
        return isNight;
    }

    @Override
    public String toString() {
        return "World{" +
                "isNight=" + isNight +
                '}';
    }
}
