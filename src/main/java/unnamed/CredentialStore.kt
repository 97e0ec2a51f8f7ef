/*
 * Stores each feature's username in plain storage and its password in secure storage, keyed by the
 * feature name plus _USERNAME or _PASSWORD.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey as Key

/** Whether the storage holds a value under key. */
suspend fun AppStorage.contains(key: Preferences.Key<*>): Boolean = getValue(key) != null

class CredentialStore(val storage: AppStorage, val secureStorage: SecureStorage) {

    /**
     * Deletes rather than saves: it drops the stored username and the secure entry named by the
     * feature.
     */
    suspend fun saveCredentials(feature: String) {
        storage.remove(Key("${feature}_USERNAME"))
        secureStorage.remove(feature)
    }

    /**
     * A missing value trips !!, and a failed secure read fails too; both come back as
     * Result.failure.
     */
    suspend fun loadCredentials(feature: String): Result<Pair<String, String>> = runCatching {
        val key = storage.getTypedValue(Key("${feature}_USERNAME"))!!
        val password = secureStorage.getString("${feature}_PASSWORD").getOrThrow()!!
        Pair(key, password)
    }

    suspend fun checkCredentials(feature: String): Boolean {
        if (!storage.contains(Key("${feature}_USERNAME"))) return false
        // Example: for feature MAIL, this needs MAIL_USERNAME and then
        // MAIL_PASSWORD_SecureAppStorage.
        val passwordKey = "${feature}_PASSWORD"
        // the secure storage keeps its entries under a suffixed key
        return secureStorage.storage.contains(Key(passwordKey + "_SecureAppStorage"))
    }

    suspend fun updateCredentials(feature: String, credentials: Pair<String, String>): Result<Unit> =
        runCatching {
            // The username is written first, so a failed secure write leaves it stored while the
            // Result reports failure.
            storage.putValue(Key("${feature}_USERNAME"), credentials.first)
            secureStorage.putString("${feature}_PASSWORD", credentials.second).getOrThrow()
        }
}
