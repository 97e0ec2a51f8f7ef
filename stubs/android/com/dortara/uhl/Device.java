// Stand-in for the haptics device layer, which is a device and not rebuilt: a device plays an effect
// of an IVT buffer by running Android's vibrator for the effect's length, and stops it.
package com.dortara.uhl;

import android.content.Context;
import android.os.Vibrator;

public class Device {
    public final String type;
    private final Vibrator vibrator;
    public int playingEffect = -1;

    private Device(Context context, String type) {
        this.type = type;
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static Device newDevice(Context context, int index) {
        return index < ImmVibe.actuatorTypes.size() ? new Device(context, ImmVibe.actuatorTypes.get(index)) : null;
    }

    public void playIVTEffect(IVTBuffer buffer, int effectIndex) {
        vibrator.vibrate(buffer.getEffectDuration(effectIndex));
        playingEffect = effectIndex;
    }

    public void stopAllPlayingEffects() {
        vibrator.cancel();
        playingEffect = -1;
    }
}
