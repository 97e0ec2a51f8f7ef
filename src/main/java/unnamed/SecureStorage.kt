/*
 * Encrypts strings with one AES key held in the Android keystore and saves them through
 * `AppStorage`. Each caller key maps to two entries: the ciphertext under the key plus
 * "_SecureAppStorage", and its IV under the same name plus "_iv". `putString` and `getString` both
 * fetch the key through `getOrCreateKey`, so the key is created on the first use of either. Errors
 * come back as failed `Result`s instead of being thrown.
 */
package unnamed

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.datastore.preferences.core.stringPreferencesKey as Key
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Stores strings encrypted with an AES/GCM key kept in the Android keystore.
 * The IV of each value is stored under its own key next to the encrypted data; both are kept as
 * Base64 text, since the served preferences store holds no byte arrays.
 */
class SecureStorage(val storage: AppStorage) {

    companion object {
        /**
         * Loads the keystore on each call and returns the key under the alias. If that alias is
         * absent, it creates a key there that only allows GCM without padding, encrypts and
         * decrypts, and needs no user authentication.
         */
        @JvmStatic
        fun getOrCreateKey(): SecretKey {
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

            return if (keyStore.containsAlias("TW_KEY_ALIAS")) {
                // If the alias holds an entry that is not a secret key, this cast throws. Both
                // callers then return that as a failed `Result`.
                val entry = keyStore.getEntry("TW_KEY_ALIAS", null) as KeyStore.SecretKeyEntry
                entry.secretKey
            } else {
                val keyGenerator =
                    KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
                val spec =
                    KeyGenParameterSpec.Builder(
                        "TW_KEY_ALIAS",
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
                    )
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setUserAuthenticationRequired(false)
                        .build()
                // The key is generated inside the keystore under the alias, so later calls find it
                // through `containsAlias`.
                keyGenerator.init(spec)
                keyGenerator.generateKey()
            }
        }
    }

    /**
     * Deletes the ciphertext and IV entries together. If only one of them remained, `getString`
     * would return a null value.
     */
    suspend fun remove(key: String) {
        storage.remove(Key("${key}_SecureAppStorage"))
        storage.remove(Key("${key}_SecureAppStorage_iv"))
    }

    suspend fun getString(key: String): Result<String?> {
        return runCatching {
            val  data = storage.getTypedValue(Key("${key}_SecureAppStorage"))
            val iv = storage.getTypedValue(Key("${key}_SecureAppStorage_iv"))

            // A missing entry gives a successful `Result` that holds null, not a failure.
            if (data == null || iv == null) {
                return@runCatching null
            }

            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // The IV comes from the stored entry. The 128-bit tag length has to match the tag that
            // `putString`'s cipher appended, or `doFinal` fails.
            val spec = GCMParameterSpec(128, Base64.decode(iv, Base64.NO_WRAP))
            val key = getOrCreateKey()
            cipher.init(Cipher.DECRYPT_MODE, key, spec)
            // `doFinal` checks the GCM tag, so a changed ciphertext or IV throws. The caller gets
            // that as a failed `Result`.
            val finalData = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP))
            return@runCatching String(finalData)
        }
    }

    suspend fun putString(key: String, value: String): Result<Unit> = runCatching {
        val cipher: Cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val secretKey = getOrCreateKey()
        // No IV is passed here, so the cipher creates a fresh random one for each value. It is
        // read back from `cipher.iv` after encryption.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        val cipherText = cipher.doFinal(value.toByteArray())
        val iv = cipher.iv
        storage.putValue(Key("${key}_SecureAppStorage"), Base64.encodeToString(cipherText, Base64.NO_WRAP))
        storage.putValue(Key("${key}_SecureAppStorage_iv"), Base64.encodeToString(iv, Base64.NO_WRAP))
    }
}
