/*
 * Forwards events to an EventLogger only while FeatureFlags is enabled. It also merges parameter
 * values into PreferenceStore's stored map, keeping for each key a comma-separated list of up to
 * five distinct encoded values. The merged map is serialized and handed to an executor task, and
 * any throwable goes to CrashReporter.
 */
package unnamed

import android.content.Context
import android.os.Bundle

class EventTracker {
    val tracker: EventLogger

    constructor(context: Context) {
        // This path passes no server id; the other constructor passes one.
        tracker = EventLogger(context, null)
    }

    fun logEvent(bundle: Bundle, event: String) {
        if (FeatureFlags.isEnabled()) tracker.logEvent(bundle, event)
    }

    object ValueMerger {
        @JvmStatic
        fun mergeValues(params: HashMap<String, String>) {
            val storedValues: MutableMap<String, String> = PreferenceStore.storedValues
            val preferences = PreferenceStore
            // Once this class has been reported to CrashReporter, every later merge does nothing.
            if (CrashReporter.crashedObjects.contains(PreferenceStore::class.java)) return
            try {
                if (!PreferenceStore.initialized.get()) preferences.initialize()
                for ((key, rawValue) in params) {
                    // Values are trimmed, normalized for their key and encoded before comparison,
                    // so duplicates are detected in encoded form.
                    val value = ValueCodec.encode(preferences.normalize(key, rawValue.trim { it <= ' ' }))
                    //key already has stored values?
                    if (storedValues.containsKey(key)) {
                        val actualValueStored = storedValues[key]
                        val splitValues =
                            actualValueStored?.split(",".toRegex())
                                ?.toTypedArray() ?: emptyArray()
                        val values: MutableSet<String> = mutableSetOf(*splitValues)
                        if (values.contains(value)) continue //None to do

                        //create the new comma separated list
                        val newValue = StringBuilder()
                        // Example: stored a,b,c,d,e plus f gives b,c,d,e,f; stored a,b plus c
                        // gives a,b,c; a key mapped to null takes just the new value.
                        if (splitValues.isEmpty()) newValue.append(value)
                        else if (splitValues.size >= 5) {
                            // drop the oldest value and keep the next four
                            for (i in 1 until 5)
                                newValue.append(splitValues[i]).append(",")
                            newValue.append(value)
                            values.remove(splitValues[0])
                        } else {
                            newValue.append(actualValueStored).append(",").append(value)
                        }

                        storedValues[key] = newValue.toString()
                    } else storedValues[key] = value
                }

                // The whole map is serialized even when every value was already present.
                val value: String = ValueCodec.serialize(storedValues)
                if (CrashReporter.crashedObjects.contains(preferences)) return
                try {
                    AppExecutors.getExecutor().execute(ExecutorTask2(2, value))
                } catch (e: Throwable) {
                    CrashReporter.handleThrowable(e, preferences)
                }
            } catch (e: Throwable) {
                CrashReporter.handleThrowable(e, PreferenceStore::class.java)
            }
        }
    }

    constructor(context: Context, serverId: String) {
        tracker = EventLogger(context, serverId)
    }

}
