// Example host: stands for the Adobe AIR runtime running the haptics extension (HapticsFREExtension).
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Vibrator;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import com.dortara.uhl.Actuator;
import com.dortara.uhl.ImmVibe;
import com.dortara.uhl.TouchSenseVersionChecker;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Example host for the haptics extension: does the AIR runtime's part (loads the extension by its class name,
 * creates a context, attaches an activity, calls init, startVibration and stopVibration) on a device stand-in
 * with a TouchSense player and one LRA actuator, and prints each result and what the vibrator does.
 * Run: mvn test -Dtest=AirHapticsHost
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AirHapticsHost {
    @Test
    public void run() throws Exception {
        TouchSenseVersionChecker.installed = TouchSenseVersionChecker.Version.FIVE;
        ImmVibe.actuatorTypes.set(0, Actuator.LRA);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FREExtension extension = (FREExtension) Class.forName("de.soldelin.tools.haptics.extension.HapticsFREExtension")
                .getDeclaredConstructor().newInstance();
        extension.initialize();
        FREContext context = extension.createContext("");
        context.attach(activity, (code, level) -> System.out.println("  status " + code + " [" + level + "]"));
        Map<String, FREFunction> functions = context.getFunctions();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

        System.out.println("init -> " + functions.get("init").call(context, new FREObject[0]));
        System.out.println("startVibration(3) -> " + functions.get("startVibration").call(context, new FREObject[] {FREObject.newObject(3)}));
        System.out.println("  vibrating " + shadowOf(vibrator).isVibrating() + " for " + shadowOf(vibrator).getMilliseconds() + " ms");
        System.out.println("stopVibration -> " + functions.get("stopVibration").call(context, new FREObject[0]));
        System.out.println("  vibrating " + shadowOf(vibrator).isVibrating());
        extension.dispose();
    }
}
