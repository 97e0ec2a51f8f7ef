/*
 * Native extension for the AIR runtime that exposes three ActionScript-callable functions, init,
 * startVibration and stopVibration, all backed by one shared Launcher. createContext hands out a
 * single cached context, and init must run first because it builds the Launcher from that
 * context's activity. The start and stop functions then call the Launcher stored in the outer
 * field. Each function turns its outcome into a boxed boolean, mapping any Throwable to false.
 */
package de.soldelin.tools.haptics.extension;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dortara.uhl.Launcher;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class HapticsFREExtension implements FREExtension {

    /**
     * Lazily created by createContext and reused afterwards; init reads its activity through this
     * field rather than through its context argument.
     */
    private FREContext freContext = null;
    /**
     * Assigned only by a successful init, so it stays null until then.
     */
    private Launcher vibrationLauncher = null;

    @Override
    public void initialize() {
    }

    @Override
    public FREContext createContext(String string) {
        // The context-type argument is ignored, so every caller receives the same context
        // instance.
        if (freContext == null) {
            freContext = new HapticsFREContext();
        }
        return freContext;
    }

    @Override
    public void dispose() {
    }

    private class HapticsFREContext extends FREContext {

        @Override
        public Map<String, FREFunction> getFunctions() {
            // Keys are the names ActionScript uses to call each function; a fresh map is built per
            // call.
            Map<String, FREFunction> funcs = new HashMap<String, FREFunction>();

            funcs.put("init", new InitFREFunction());
            funcs.put("startVibration", new StartVibrationFREFunction());
            funcs.put("stopVibration", new StopVibrationFREFunction());

            return funcs;
        }

        @Override
        public void dispose() {
        }
    }

    private class InitFREFunction implements FREFunction {

        @Override
        public FREObject call(FREContext context, FREObject[] args) {
            boolean success = true;
            try {
                Activity myActivity = freContext.getActivity();
                vibrationLauncher = new Launcher(myActivity);
            } catch (Throwable t) {
                success = false;
            }

            FREObject resultObject = null;
            try {
                resultObject = FREObject.newObject(success);
            } catch (FREWrongThreadException ex) {
                // If boxing fails on the wrong thread, the error is logged and null is returned
                // instead of a boolean.
                Logger.getLogger(HapticsFREExtension.class.getName()).log(Level.SEVERE, null, ex);
            }

            return resultObject;
        }
    }

    private class StartVibrationFREFunction implements FREFunction {

        @Override
        public FREObject call(FREContext context, FREObject[] args) {
            boolean success = true;
            try {
                // A missing first argument, one that isn't an int, or a launcher still null before
                // init all throw here and yield false.
                vibrationLauncher.play(args[0].getAsInt());
            } catch (Throwable t) {
                success = false;
            }

            FREObject resultObject = null;
            try {
                resultObject = FREObject.newObject(success);
            } catch (FREWrongThreadException ex) {
                Logger.getLogger(HapticsFREExtension.class.getName()).log(Level.SEVERE, null, ex);
            }

            return resultObject;
        }
    }

    private class StopVibrationFREFunction implements FREFunction {

        @Override
        public FREObject call(FREContext context, FREObject[] args) {
            boolean success = true;
            try {
                // Without a prior successful init the launcher is null, so this throws and the
                // call returns false.
                vibrationLauncher.stop();
            } catch (Throwable t) {
                success = false;
            }

            FREObject resultObject = null;
            try {
                resultObject = FREObject.newObject(success);
            } catch (FREWrongThreadException ex) {
                Logger.getLogger(HapticsFREExtension.class.getName()).log(Level.SEVERE, null, ex);
            }

            return resultObject;
        }
    }
}
