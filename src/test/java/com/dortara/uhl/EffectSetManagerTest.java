/*
 * Checks how EffectSetManager chooses its effect set from the installed TouchSense version and the
 * device's actuator types. chosenFor writes both into static fields, builds a manager, and returns
 * the class name of the set at the chosen index. restoreDevice runs after each test so that these
 * static values do not carry over to the next one.
 */
package com.dortara.uhl;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EffectSetManagerTest {
    @After
    public void restoreDevice() {
        // The static fields live as long as the JVM, so each test ends with the default device: no
        // TouchSense install and a single ERM actuator.
        TouchSenseVersionChecker.installed = TouchSenseVersionChecker.Version.NOT_FOUND;
        ImmVibe.actuatorTypes.clear();
        ImmVibe.actuatorTypes.add(Actuator.ERM);
    }

    /**
     * The manager is built only after the version and actuators are set, because the test reads
     * m_nEffectSet straight after construction. That means the choice is made while the object is
     * being built.
     */
    private String chosenFor(TouchSenseVersionChecker.Version version, String... actuators) {
        TouchSenseVersionChecker.installed = version;
        ImmVibe.actuatorTypes.clear();
        // Clearing first leaves exactly the given actuators. For example, passing ERM twice yields
        // a list of two ERMs.
        ImmVibe.actuatorTypes.addAll(Arrays.asList(actuators));
        EffectSetManager manager = new EffectSetManager(RuntimeEnvironment.getApplication());
        return manager.m_aEffectSets.elementAt(manager.m_nEffectSet).getClass().getSimpleName();
    }

    @Test
    public void picksTheSetThatMatchesTheActuatorsBest() {
        assertEquals("BuiltinEffectSet_PiezoERM", chosenFor(TouchSenseVersionChecker.Version.FIVE, Actuator.PIEZO, Actuator.ERM));
        assertEquals("BuiltinEffectSet_ERM2", chosenFor(TouchSenseVersionChecker.Version.FIVE, Actuator.ERM, Actuator.ERM));
        // A tie keeps the earlier set: one ERM matches ERM, ERM2 and PiezoERM alike.
        assertEquals("BuiltinEffectSet_ERM", chosenFor(TouchSenseVersionChecker.Version.FIVE, Actuator.ERM));
    }

    @Test
    public void withoutAPlayerTheActuatorsAreNotAskedAndTheFirstSetIsUsed() {
        assertEquals("BuiltinEffectSet_Emulator1", chosenFor(TouchSenseVersionChecker.Version.NOT_FOUND, Actuator.LRA));
        assertEquals("BuiltinEffectSet_Emulator1", chosenFor(TouchSenseVersionChecker.Version.THREE_FOUR_EMULATOR, Actuator.LRA));
    }
}
