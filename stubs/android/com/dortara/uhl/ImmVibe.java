// Stand-in for the haptics device layer's player, which is a device and not rebuilt: it lists the
// vibration actuators of the device (their types are set by a host; a plain device has one ERM).
package com.dortara.uhl;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImmVibe {
    public static final List<String> actuatorTypes = new ArrayList<>(Arrays.asList(Actuator.ERM));
    private static ImmVibe instance;

    public static ImmVibe getInstance(Context context) {
        if (instance == null) {
            instance = new ImmVibe();
        }
        return instance;
    }

    public int getDeviceCount() {
        return actuatorTypes.size();
    }
}
