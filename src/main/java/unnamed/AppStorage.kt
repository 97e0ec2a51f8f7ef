/*
 * Wraps one Preferences DataStore in suspend helpers that read, write or remove a single key, and
 * declares the typed keys in the companion object. Each read takes only the current snapshot
 * through first(), so it returns once instead of watching for later changes. Each write goes
 * through edit, which applies the change as one atomic update.
 */
package unnamed

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class AppStorage(private val context: Context) {

    private val Context.dataStore by preferencesDataStore("tw_default_preferences")

    suspend fun remove(key: Preferences.Key<*>) {
        context.dataStore.edit {
            it.remove(key)
        }
    }

    /**
     * Untyped read: the result is Any?, and it is null when the key is unset. The map runs only on
     * the first emitted snapshot.
     */
    suspend fun getValue(key: Preferences.Key<*>) = context.dataStore.data.map {
        it[key]
    }.first()

    /**
     * Typed read: MappedFlow turns each snapshot into the value for this key, so first() returns
     * T, or null when the key is unset.
     */
    suspend fun <T> getTypedValue(key: Preferences.Key<T>): T? = MappedFlow(context.dataStore.data, key).first()

    suspend fun <T> putValue(key: Preferences.Key<T>, value: T) {
        context.dataStore.edit {
            it[key] = value
        }
    }

    companion object {
        val guestKeyPref = stringPreferencesKey("guest_key")
        val autoLoginKey = booleanPreferencesKey("auto_login")

        val fcmKey = stringPreferencesKey("fcm_key")

        val masterTokenKey = stringPreferencesKey("master_token")
        val fbAuthValidKey = booleanPreferencesKey("fb_auth_valid")

        val sidKey = stringPreferencesKey("sid")
        val villageIdKey = stringPreferencesKey("village_id")
        val villageNameKey = stringPreferencesKey("village_name")
        val premiumAccountKey = booleanPreferencesKey("premium_account")

        /**
         * All premium values below use int keys, except points, which uses a string key.
         */
        val premiumCostResourceReductionKey = intPreferencesKey("key_premium_cost_resource_reduction")
        val premiumCostTimeReductionKey = intPreferencesKey("key_premium_cost_time_reduction")
        val premiumChangeKey = intPreferencesKey("key_premium_change")
        val premiumBcrKey = intPreferencesKey("key_premium_bcr")
        val premiumPointsKey = stringPreferencesKey("key_premium_points")
    }
}
