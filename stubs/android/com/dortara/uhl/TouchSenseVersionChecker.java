// Stand-in for the haptics device layer (the TouchSense player service), which is a device and not
// rebuilt. It reports the version of the player found on the device: none on a plain device, unless
// a host sets one.
package com.dortara.uhl;

public class TouchSenseVersionChecker {
    public enum Version { UNKNOWN, NOT_FOUND, THREE_FOUR_EMULATOR, THREE_FOUR, FIVE }

    public static Version installed = Version.NOT_FOUND;

    public static Version GetVersion() {
        return installed;
    }
}
