/*
 * Manages sign-in for the game account. Each request builds a JSON body, wraps it with
 * MailRequest.create and sends it through coroutineScope.accountApi on Dispatchers.IO. Password,
 * Facebook and guest-conversion flows then record their results in shared state: the guest key,
 * auto-login flag, premium flag and master token in dataStore, and username/password in
 * credentialStore keyed by endpointProvider.baseUrl. Login and loadAccount also apply the returned
 * locale and register the session token for push. Construction runs migrateLegacyPrefs first, so
 * older installs are converted before any other call reads those keys.
 */
package unnamed

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.auth.repository.Account
import air.com.soldelin.staemme.model.AuthResponse
import air.com.soldelin.staemme.model.Result
import android.content.Context
import android.preference.PreferenceManager
import android.util.Base64
import com.facebook.AccessToken as AuthToken
import com.facebook.login.LoginManager as SessionManager
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive as JsonBoolean
import java.io.File
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import unnamed.BaseUrlProvider as EndpointProvider

class AccountRepository(
    val coroutineScope: AppContext,
    val sessionStore: TranslationManager,
    val endpointProvider: EndpointProvider,
    val preferences: Preferences,
    val dataStore: AppStorage,
    val credentialStore: CredentialStore,
) {

    init {
        // Construction blocks the calling thread until the migration, including its file read, has
        // finished.
        runBlocking {
            migrateLegacyPrefs()
        }
    }

    /**
     * Name, password and email a guest account is converted to; name and password become the
     * stored credentials once the server accepts them.
     */
    data class GuestConvertData(
        val name: String,
        val password: String,
        val email: String,
    )

    /**
     * The id is made once and reused until login, loadAccount or the guest's registration removes the guest key.
     */
    suspend fun getOrCreateDeviceId(): String {
        val existing = dataStore.getTypedValue(AppStorage.guestKeyPref)
        if (existing != null) {
            return existing
        }
        val generated = UUID.randomUUID().toString()
        dataStore.putValue(AppStorage.guestKeyPref, generated)
        return generated
    }

    /**
     * Maps the stored market code to a locale string for request bodies, e.g. "no" gives "nb_NO";
     * an unset or unlisted market gives null, and callers then leave the "locale" field out.
     */
    fun getLocaleCode(): String? {
        val code = preferences.getMarket().first ?: return null
        return when (code) {
            "dk" -> "da_DK"
            "hr" -> "hr_HR"
            "no" -> "nb_NO"
            "se" -> "sv_SE"
            "si" -> "sl_SI"
            "th" -> "th_TH"
            "ua" -> "uk_UA"
            else -> null
        }
    }

    /**
     * The body goes out under the "android" provider; locale and captcha are added only when
     * present.
     */
    suspend fun requestRecovery(identifier: String, captcha: String?): Result {
        val body = JsonObject().apply {
            put("identifier", identifier)
            val locale = getLocaleCode()
            if (locale != null) {
                put("locale", locale)
            }
            if (captcha != null) {
                put("captcha", captcha)
            }
        }
        val request = MailRequest.create(listOf("android", body))
        return withContext(Dispatchers.IO) {
            requestRecoveryCall(request)
        }
    }

    /**
     * A null email selects intent "login", a non-null email selects "register", and only
     * registration sends a locale.
     */
    suspend fun login(
        userName: String,
        password: String,
        email: String?,
        captcha: String?,
    ): Account {
        // Both username and password must be non-blank before any request is made.
        if (userName.isBlank() || password.isBlank()) {
            throw Exception("No password")
        }
        val body = JsonObject().apply {
            put("intent", if (email == null) "login" else "register")
            put("username", userName)
            put("password", password)
            if (email != null) {
                put("email", email)
            }
            if (email != null) {
                val locale = getLocaleCode()
                if (locale != null) {
                    put("locale", locale)
                }
            }
            if (captcha != null) {
                put("captcha", captcha)
            }
        }
        val request = MailRequest.create(listOf("password", body))
        val response = withContext(Dispatchers.IO) {
            loginCall(request)
        }
        // A null result turns the server's error text into the thrown exception, so none of the
        // state changes below happen on failure.
        val authData = response.result ?: throw Exception(response.error)
        val endpoint = endpointProvider.baseUrl
        // After success the credentials for the current endpoint are replaced, auto-login is
        // turned on, guest and premium flags are cleared and any Facebook login session is ended,
        // leaving this password account as the only active identity.
        credentialStore.updateCredentials(endpoint, userName to password)
        dataStore.putValue(AppStorage.autoLoginKey, true)
        dataStore.remove(AppStorage.guestKeyPref)
        dataStore.remove(AppStorage.premiumAccountKey)
        SessionManager.getInstance().logOut()

        val localeCode = authData.masterSession?.locale.orEmpty()
        sessionStore.loadLocale(localeCode)

        val token = authData.masterSession?.token
        if (token != null) {
            storeToken(token)
        }

        val playerId = authData.masterSession?.playerId
        if (playerId != null) {
            CrashReporter.getInstance().setCustomKey("Player", playerId)
        }

        // Status 3 marks a fresh registration; the flag goes into the default shared preferences
        // rather than into dataStore.
        if (authData.status == 3) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(GameApp.AppAccessor.getInstance())
            val editor = prefs.edit()
            editor.putBoolean("just_registered", true)
            editor.commit()
            editor.apply()
        }

        val account = Account(email, true, AccountType.DEFAULT, authData.masterSession, authData.worldSession)
        saveSessionToken(account)
        return account
    }

    /**
     * The "convert" flag set to true, together with the guest identifier, asks the server to turn
     * that guest into a named account.
     */
    suspend fun register(identifier: String, guest: GuestConvertData): Any {
        val body = JsonObject().apply {
            put("identifier", identifier)
            val convert = JsonBoolean(true)
            members.put("convert", convert)
            put("username", guest.name)
            put("password", guest.password)
            put("email", guest.email)
        }
        val request = MailRequest.create(listOf("android", body))
        return withContext(Dispatchers.IO) {
            registerCall(request, guest)
        }
    }

    suspend fun storeToken(token: String) {
        withContext(Dispatchers.IO) {
            registerPushTokenCall(token)
        }
    }

    /**
     * Only auto-login and the cached menu layout are cleared; stored credentials stay, so
     * isLoginBlocked still reports true afterwards.
     */
    suspend fun logout() {
        dataStore.putValue(AppStorage.autoLoginKey, false)
        preferences.sharedPreferences.edit().remove("key_menu_items").apply()
        preferences.sharedPreferences.edit().remove("key_menu_order").apply()
    }

    suspend fun isLoginBlocked(): Boolean {
        // Login is blocked while the stored premium flag is set, a Facebook token is active or
        // credentials are stored for the current endpoint.
        if (dataStore.getTypedValue(AppStorage.premiumAccountKey) == true || AuthToken.isCurrentAccessTokenActive()) {
            return true
        }
        val endpoint = endpointProvider.baseUrl
        return credentialStore.checkCredentials(endpoint)
    }

    /**
     * Returns true only if a guest key exists after the migration has had a chance to create one.
     */
    suspend fun restoreSession(): Boolean {
        migrateLegacyPrefs()
        return dataStore.contains(AppStorage.guestKeyPref)
    }

    @Throws(NoCredentialsException::class)
    suspend fun loadAccount(): Account {
        // The guest key is dropped before either sign-in path runs, even if no credentials are
        // found below.
        dataStore.remove(AppStorage.guestKeyPref)
        // An active Facebook token takes precedence over stored credentials.
        if (AuthToken.isCurrentAccessTokenActive()) {
            return withContext(Dispatchers.IO) {
                loadAccountCall()
            }
        }
        val endpoint = endpointProvider.baseUrl
        if (!credentialStore.checkCredentials(endpoint)) {
            throw NoCredentialsException("")
        }
        val endpointNoProtocol = endpointProvider.baseUrl
        val (username, password) = credentialStore.loadCredentials(endpointNoProtocol).getOrThrow()
        // A null email makes login send intent "login", replaying the stored credentials.
        return login(username, password, null, null)
    }

    // Takes over the guest key and the market from the old preferences file, then deletes that file.
    suspend fun migrateLegacyPrefs() {
        val legacy = GameApp.AppAccessor.getInstance().getSharedPreferences("com.soldelin.staemme", Context.MODE_PRIVATE)
        // The migration runs only if the old file has "FirstLogin", no guest key exists yet and no
        // other login is stored.
        if (!legacy.contains("FirstLogin")) {
            return
        }
        if (dataStore.contains(AppStorage.guestKeyPref)) {
            return
        }
        if (isLoginBlocked()) {
            return
        }
        var file: File? = null
        try {
            // Any failure from here on (missing file, unmatched market, bad Base64, short or blank
            // token) is caught and printed, and the finally block still deletes the file.
            file = File(GameApp.AppAccessor.getInstance().applicationInfo.dataDir + "/com.soldelin.staemme/Local Store/app.prefs")
            val contents = file.readText(Charsets.UTF_8)
            val marketId = findWorld(contents)
            val market = marketId ?: throw Exception()
            sessionStore.setMarketLocale(market.code)
            val jsonPrefs = GameApp.AppAccessor.getInstance().preferences
            val endpoint = normalizeUrl(market.url)
            val masterApiUrl = normalizeUrl(endpoint)
            jsonPrefs.save("key_master_api_url", masterApiUrl)
            jsonPrefs.baseUrl = masterApiUrl
            jsonPrefs.setMarket(market.code, market.name)
            endpointProvider.baseUrl = endpoint

            val token = legacy.getString("FirstLogin", "")!!
            // Newlines and surrounding whitespace are stripped before decoding, and the first two
            // characters of the decoded text are dropped; text shorter than two characters throws
            // and lands in the catch.
            val decoded = Base64.decode(token.replace("\n", "").trim(), Base64.DEFAULT)
                .toString(Charsets.UTF_8)
                .substring(2)
            val validToken = if (decoded.isBlank()) null else decoded
            if (validToken == null) {
                throw Exception()
            }
            // A token equal to "false" in any letter case leaves no guest key and no auto-login.
            if (!validToken.lowercase(Locale.ROOT).equals("false")) {
                dataStore.putValue(AppStorage.guestKeyPref, validToken)
                dataStore.putValue(AppStorage.autoLoginKey, true)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        } finally {
            try {
                file?.delete()
            } catch (t: Throwable) {
            }
        }
    }

    @Throws(Exception::class)
    suspend fun getCaptcha(): AuthResponse.Captcha? {
        // Asks the "password" provider with intent "register" for a captcha; a successful response
        // may still carry a null captcha.
        val request = MailRequest.create(
            listOf(
                "password",
                JsonObject().apply {
                    put("intent", "register")
                    val locale = getLocaleCode()
                    if (locale != null) {
                        put("locale", locale)
                    }
                },
            ),
        )
        val response = withContext(Dispatchers.IO) {
            captchaCall(request)
        }
        val result = response.result ?: throw Exception(response.error)
        return result.captcha
    }

    suspend fun saveSessionToken(account: Account) {
        // Nothing is written unless both session and token are present, so an earlier stored
        // master token stays in place otherwise.
        val session = account.masterSession ?: return
        val token = session.token ?: return
        dataStore.putValue(AppStorage.masterTokenKey, token)
    }

    companion object {
        /**
         * Suspends until the Firebase task completes; if the task failed, reading its result
         * throws and runCatching resumes the caller with that exception.
         */
        suspend fun fetchPushToken(): String? = suspendCoroutine { continuation ->
            val token = FirebaseMessaging.getInstance().token
            token.addOnCompleteListener {
                continuation.resumeWith(runCatching { it.result })
            }
        }

        @JvmStatic
        fun findWorld(name: String): MarketInfo? {
            val cache = MarketInfo.loadAll(GameApp.instance.applicationContext)
            return cache.firstOrNull { name.contains(it.url) }
        }
    }

    /**
     * Sends the wrapped body and its hash; the same pattern is used by every account API call
     * below.
     */
    private suspend fun loginCall(request: MailRequest): Result =
        coroutineScope.accountApi.login(request.body, request.hash)

    private suspend fun requestRecoveryCall(request: MailRequest): Result =
        coroutineScope.accountApi.requestRecovery(request.body, request.hash)

    // A converted guest is a full account from now on: its name and password log in, the guest key goes.
    private suspend fun registerCall(request: MailRequest, guest: GuestConvertData): Any {
        val response = coroutineScope.accountApi.register(request.body, request.hash)
        // Credentials are saved and the guest key removed only when the response has a result; the
        // raw response is returned either way.
        if (response.result != null) {
            credentialStore.updateCredentials(endpointProvider.baseUrl, guest.name to guest.password)
            dataStore.remove(AppStorage.guestKeyPref)
        }
        return response
    }

    // The master token is the key the push token is registered under.
    private suspend fun registerPushTokenCall(token: String) = registerFCM(token)

    // Signs in with the active Facebook token; the account is stored like a password login's.
    private suspend fun loadAccountCall(): Account {
        // The request carries a null token if the Facebook token disappears between the caller's
        // check and this line.
        val body = JsonObject().apply { addProperty("token", AuthToken.getCurrentAccessToken()?.token) }
        val request = MailRequest.create(listOf("facebook", body))
        val response = coroutineScope.accountApi.loadAccount(request.body, request.hash)
        val authData = response.result ?: throw Exception(response.error)
        sessionStore.loadLocale(authData.masterSession?.locale.orEmpty())
        dataStore.putValue(AppStorage.autoLoginKey, true)
        val token = authData.masterSession?.token
        if (token != null) {
            storeToken(token)
        }
        // No email is known for Facebook accounts, so the account is built with a null email and
        // type FB.
        val account = Account(null, true, AccountType.FB, authData.masterSession, authData.worldSession)
        saveSessionToken(account)
        return account
    }

    private suspend fun captchaCall(request: MailRequest): Result = requestCaptchaSuspend(this, request)

    private fun normalizeUrl(url: String): String = if (url.endsWith("/")) url else "$url/"

}
