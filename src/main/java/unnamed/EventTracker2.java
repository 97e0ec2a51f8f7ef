/*
 * Keeps two process-wide sets of event names, production events and events eligible for
 * prediction, and uses them to decide whether activity tracking runs. startAsync only queues a
 * LoadEventsTask on the shared executor. loadEvents reads the token of the loaded session settings
 * as JSON into the sets. When either set has names and a cache file exists, loadEvents uploads
 * that file and passes the current activity, if still referenced, to trackActivity. trackActivity
 * starts tracking only when initialized is true, prediction is enabled and a set is non-empty;
 * otherwise it stops tracking. Each method does nothing while ErrorReporter2 lists it as disabled.
 */
package unnamed;

import android.app.Activity;

import java.io.File;
import java.lang.ref.Reference;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EventTracker2 {
    public static final EventTracker2 INSTANCE = new EventTracker2();
    /**
     * Read by trackActivity: while false, every call stops tracking.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Insertion-ordered and duplicate-free. Nothing here clears these sets, so repeated parses add
     * to what is already there.
     */
    public static final LinkedHashSet productionEvents = new LinkedHashSet();
    public static final LinkedHashSet eligibleEvents = new LinkedHashSet();

    public final void loadEvents() {
        SessionSettings sessionSettings;
        String token;
        File outputFile;
        if (!ErrorReporter2.disabledClasses.contains(this)) {
            try {
                ConfigLoader loader = ConfigLoader.INSTANCE;
                sessionSettings = ConfigLoader.loadSettings(AppExecutors.getApplicationContext(), false);
                if(sessionSettings != null){
                    token = sessionSettings.token;
                    if(token != null){
                        // The token string is the JSON that fills both sets.
                        parseEvents(token);
                        // Upload and tracking are skipped when the token named no events at all.
                        if(productionEvents.isEmpty() == false || eligibleEvents.isEmpty() == false) {
                            FileStore fileStore = FileStore.INSTANCE;
                            outputFile = FileStore.getCacheFile();
                            if(outputFile != null){
                                PredictionConfig.upload(outputFile);
                                Activity activity = null;
                                // A missing reference or a cleared one both leave activity null,
                                // so tracking is skipped.
                                Reference activityRef = ActivityHolder.currentActivity;
                                if (activityRef != null) {
                                    activity = (Activity) activityRef.get();
                                }

                                if(activity != null){
                                    trackActivity(activity);
                                }
                            }
                        }
                    }
                }
                return;
            } catch(Exception e) {

            } catch (Throwable th) {
                // Ordinary Exceptions are dropped silently by the previous catch; only other
                // Throwables are reported.
                ErrorReporter2.report(th, this);
            }
        }
    }

    /**
     * Adds each string of the production_events and eligible_for_prediction_events arrays to the
     * matching set. A missing key skips that set, and an empty array adds nothing. For example,
     * {"production_events":["a","b","a"]} leaves productionEvents holding a and b.
     */
    public final void parseEvents(String str) {
        JSONArray jSONArray7;
        JSONArray jSONArray8;
        int i2;
        int i3;
        if (!ErrorReporter2.disabledClasses.contains(this)) {
            try {
                JSONObject jSONObject = new JSONObject(str);

                if (jSONObject.has("production_events")) {
                    jSONArray7 = jSONObject.getJSONArray("production_events");
                    int length7 = jSONArray7.length();
                    if (length7 > 0) {
                        int i5 = 0;
                        // Runs once per index from 0 to length - 1; the length check above keeps
                        // an empty array from reading index 0.
                        do {
                            i2 = i5 + 1;
                            LinkedHashSet set = productionEvents;
                            set.add(jSONArray7.getString(i5));
                            if(i2 >= length7){
                                break;
                            }
                            i5 = i2;
                        }while(true);
                    }
                }

                if (jSONObject.has("eligible_for_prediction_events")) {
                    jSONArray8 = jSONObject.getJSONArray("eligible_for_prediction_events");
                    int length8 = jSONArray8.length();
                    if (length8 > 0) {
                        int i8 = 0;
                        do {
                            i3 = i8 + 1;
                            LinkedHashSet set2 = eligibleEvents;
                            set2.add(jSONArray8.getString(i8));
                            if(i3 >= length8){
                                break;
                            }
                            i8 = i3;
                        }while(true);
                    }
                }
            } catch (java.lang.Exception e) {
                return;
            } catch (Throwable th) {
                ErrorReporter2.report(th, this);
            }
        }
    }

    /**
     * Synchronized on the class. Each call queues a fresh task, so repeated calls load repeatedly.
     */
    public static final synchronized void startAsync() {

        Executor executor;

        LoadEventsTask loader;
        if (ErrorReporter2.disabledClasses.contains(EventTracker2.class)) {
            return;
        }else {
            try {
                executor = AppExecutors.getExecutor();
                loader = new LoadEventsTask();
                executor.execute(loader);

            } catch (Throwable th) {
                // Also catches a failure from the executor itself, such as a rejected task.
                ErrorReporter2.report(th, EventTracker2.class);
            }
        }
    }
    public static final void trackActivity(Activity activity){
        PredictionConfig config;
        boolean isEnabled;
        HashMap activityMap;
        if (!ErrorReporter2.disabledClasses.contains(EventTracker2.class)) {
            try {
                if (initialized.get()) {
                    config = PredictionConfig.INSTANCE;
                    isEnabled = false;
                    // When PredictionConfig is disabled or reading its flag throws, isEnabled
                    // stays false and tracking is stopped.
                    if (ErrorReporter2.disabledClasses.contains(PredictionConfig.class) == false) {
                        try {
                            isEnabled = PredictionConfig.enabled;
                        } catch(Throwable e) {
                            ErrorReporter2.report(e, PredictionConfig.class);
                        }
                    }
                    // Tracking starts only when prediction is enabled and at least one event set
                    // is non-empty; the return skips the stop below.
                    if(isEnabled && (EventTracker2.productionEvents.isEmpty() == false || EventTracker2.eligibleEvents.isEmpty() == false)){
                        activityMap = ActivityTracker.pending;
                        ActivityTracker.tracker.start(activity);
                        return;
                    }
                }

                // Reached when not initialized, not enabled, or both sets are empty.
                activityMap = ActivityTracker.pending;
                ActivityTracker.tracker.stop(activity);
            }catch(Exception e){

            }catch(Throwable e){
                ErrorReporter2.report(e, EventTracker2.class);
            }
        }
    }
}
