package unnamed;

import air.com.soldelin.staemme.model.Result;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Tag;

/**
 * The master server's account calls (base URL from BaseUrlProvider). Each posts a signed params list as the body
 * (MailRequest.body) with its hash as the "hash" query parameter; Kotlin callers see suspend functions.
 */
public interface AccountApi {
   // ["password", {intent: "login"|"register", username, password, email?, locale?, captcha?}]
   @POST("m/m/login")
   Object login(@Body MailRequestParams params, @Query("hash") String hash, Continuation<? super Result> callback);

   // ["password", {intent: "register", locale?}]: result.captcha tells whether and how registering needs a captcha.
   @POST("m/m/captcha")
   Object requestCaptcha(@Body MailRequestParams params, @Query("hash") String hash, Continuation<? super Result> callback);

   // ["android", {identifier, locale?, captcha?}]
   @POST("m/m/recover")
   Object requestRecovery(@Body MailRequestParams params, @Query("hash") String hash, Continuation<? super Result> callback);

   // ["android", {identifier, convert: true, username, password, email}]: a guest becomes a full account.
   @POST("m/m/register")
   Object register(@Body MailRequestParams params, @Query("hash") String hash, Continuation<? super Result> callback);

   // ["facebook", {token}]: logs in with the active Facebook access token.
   @POST("m/m/load_account")
   Object loadAccount(@Body MailRequestParams params, @Query("hash") String hash, Continuation<? super Result> callback);

   // [deviceId] or [deviceId, captchaToken]: status 2 in the result asks for a captcha.
   @POST("m/m/guest")
   Object authenticateGuest(@Body MailRequestParams params, @Query("hash") String hash, Continuation<? super Result> callback);

   // [masterToken, serverName]
   @POST("m/m/join_world")
   Object joinWorld(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super JoinWorldResponse> callback);

   // [clientKey, fcmUuid, fcmToken, userAgent]
   @POST("m/m/push_token")
   Object registerPushToken(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<Object> callback);

   // [masterToken, identifier]
   @POST("m/m/localized_link")
   Object fetchLocalizedLink(@Body MailRequestParams params, @Query("hash") String hash, Continuation<? super LinkResponse> callback);
}
