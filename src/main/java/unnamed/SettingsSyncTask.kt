/*
 * Serves as a feature-gate callback that, when sync is enabled, sends a GET request for the
 * cloudbridge settings path built from the SDK app id, and as a registry factory that supplies a
 * new Rectangle. Responses are handled by SettingsResponseCallback.
 */
package unnamed

import org.json.JSONException

class SettingsSyncTask : FeatureGate.Callback, ComponentRegistry.Factory {

    companion object {
        @JvmStatic
        fun throwIllegalArgument(value: Any?, other: Any?, message: String) {
            // The message is followed directly by both values with no separator, e.g. message x
            // with values 1 and 2 gives x12.
            val text = StringBuilder(message).append(value).append(other).toString()
            throw IllegalArgumentException(text)
        }

        @JvmStatic
        fun throwIllegalState(value: Any?, message: String) {
            throw IllegalStateException(StringBuilder(message).append(value).toString())
        }
    }

    override fun get(): Any {
        return Rectangle()
    }

    override fun onSyncRequested(enabled: Boolean) {
        if (enabled) {
            val tag = SyncConstants.tag
            try {
                val request = HttpRequest(
                        null,
                        PathFormatter.format("/cloudbridge_settings", SdkSettings.getAppId()),
                        null,
                        HttpMethod.GET,
                        SettingsResponseCallback(),
                )
                // A null tag throws before the request is executed.
                if (tag == null) {
                    throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                }
                synchronized(SdkSettings.lock) {}
                request.execute()
            } catch (ex: JSONException) {
                if (tag == null) {
                    throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                }
                ThrowableExtensions.stackTraceOf(ex)
                synchronized(SdkSettings.lock) {}
            }
        }
    }
}
