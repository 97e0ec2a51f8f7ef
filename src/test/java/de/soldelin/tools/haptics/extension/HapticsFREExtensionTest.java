/*
 * Tests the haptics AIR extension through its FREContext functions on an Activity, using
 * Robolectric's shadow vibrator. Each result is turned to text with String.valueOf, so answers are
 * compared as "true" and "false". init must come before startVibration can succeed.
 */
package de.soldelin.tools.haptics.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Vibrator;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HapticsFREExtensionTest {
    /**
     * Built once per test instance; each test attaches the context to this activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FREContext context = new HapticsFREExtension().createContext("haptics");
    private final Map<String, FREFunction> functions = context.getFunctions();

    private String call(String function, FREObject... args) {
        // String.valueOf turns a null result into "null" rather than throwing.
        return String.valueOf(functions.get(function).call(context, args));
    }

    @Test
    public void initThenStartAndStopVibrateWithTheChosenSet() throws Exception {
        context.attach(activity, null);
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));

        assertEquals("true", call("init"));
        // The argument 2 selects the effect whose duration is checked below.
        assertEquals("true", call("startVibration", FREObject.newObject(2)));
        assertTrue(vibrator.isVibrating());
        // No TouchSense player on this device: the first set (Emulator1) is used, effect 2 runs 160 ms.
        assertEquals(160, vibrator.getMilliseconds());
        assertEquals("true", call("stopVibration"));
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void startWithoutInitOrWithABadArgumentAnswersFalse() throws Exception {
        context.attach(activity, null);
        // Without init, start answers false.
        assertEquals("false", call("startVibration", FREObject.newObject(1)));
        assertEquals("true", call("init"));
        // After init, a string argument or a missing argument still answers false.
        assertEquals("false", call("startVibration", FREObject.newObject("one")));
        assertEquals("false", call("startVibration"));
    }
}
