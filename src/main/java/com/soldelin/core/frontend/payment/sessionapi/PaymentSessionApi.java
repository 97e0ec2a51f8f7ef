/*
 * Sends session and receipt requests to a payment backend through one shared PaymentNetworkClient
 * and reports the outcomes to listener callbacks or, for updates, only to the log. setConfig or
 * setCorporateSystemsNetworkRequest must run first to create that client, and each request method
 * fails early while it is null. createSession stores the backend's session on the purchase, and
 * updateSession, readSession and sendProviderReceipt later read that session's token into a Token
 * header. All network calls are asynchronous: replies are parsed in thenAccept, and errors are
 * handled in an exceptionally stage chained after it.
 */
package com.soldelin.core.frontend.payment.sessionapi;

import com.google.gson.Gson;
import com.soldelin.core.frontend.payment.BuildInfo;
import com.soldelin.core.frontend.payment.LocalLogger;
import com.soldelin.core.frontend.payment.data.PaymentConfig;
import com.soldelin.core.frontend.payment.data.PaymentError;
import com.soldelin.core.frontend.payment.data.PaymentPurchase;
import com.soldelin.core.frontend.payment.data.PaymentSession;
import com.soldelin.core.frontend.payment.data.PendingPurchase;
import com.soldelin.core.frontend.payment.enums.ErrorCodes;
import com.soldelin.core.frontend.payment.network.PaymentNetworkClient;
import com.soldelin.core.frontend.payment.sessionapi.data.SessionCreationRequest;
import com.soldelin.core.frontend.payment.sessionapi.data.SessionCreationResponse;
import com.soldelin.core.frontend.payment.sessionapi.data.SessionGetResponse;
import com.soldelin.core.frontend.payment.sessionapi.data.SessionUpdateRequest;

import java.util.HashMap;
import java.util.concurrent.CompletableFuture;

import lombok.Setter;

/**
 * Provides the wallet code for payment-backend
 */
public class PaymentSessionApi {

    /**
     * Header name that carries the purchase's session token on update, read and receipt calls.
     */
    private static final String TOKEN_STR = "Token";
    /**
     * Used by getTimeout whenever the config gives a timeout of zero or less.
     */
    private static final int DEFAULT_TIMEOUT_IN_MS = 60000;
    private final LocalLogger log = new LocalLogger("PaymentSessionApi");
    private static final String MISSING_INSTANCE_ERROR_MSG = "network request instance null; did you set the environment before?";
    private static final String API_VERSION = "6.0.0";
    /**
     * Null until setConfig matches an environment or a client is injected; every request method
     * checks it before building a request.
     */
    private PaymentNetworkClient paymentNetworkClient;

    /**
     * Starts empty so a session created before setDebugMessage carries an empty string rather than
     * null.
     */
    private String debugMessage = "";

    @Setter
    private SessionCreatedFailureListener defaultSessionCreatedFailureListener;

    public void setConfig(PaymentConfig config) {
        log.debug("SetEnvironment - setting payment environment to " + config.getEnvironment());

        String createSessionUrl;
        // An unknown environment logs and returns before the client is built, so an earlier client
        // stays in place and a first call leaves it null.
        switch (config.getEnvironment()) {
            case STAGING:
                createSessionUrl = "https://staging.shop-api.example";
                break;

            case PRODUCTION:
                createSessionUrl = "https://www.shop-api.example";
                break;

            default:
                log.error("Unknown environment " + config.getEnvironment());
                return;
        }
        // Runs against the stand-in server (system property stub.server.url, see README) send the
        // backend calls there.
        String stubServerUrl = System.getProperty("stub.server.url");
        // The property is read only after the environment matched, and when set it replaces the
        // URL for either environment.
        if (stubServerUrl != null) {
            createSessionUrl = stubServerUrl;
        }
        // Replaces any client set earlier, including one injected through
        // setCorporateSystemsNetworkRequest.
        paymentNetworkClient = new PaymentNetworkClient(createSessionUrl, getTimeout(config));
    }

    /**
     * Bypasses URL selection and timeout handling; a later setConfig overwrites this client.
     */
    public void setCorporateSystemsNetworkRequest(PaymentNetworkClient paymentNetworkClient) {
        this.paymentNetworkClient = paymentNetworkClient;
    }

    public void setDebugMessage(BuildInfo buildInfo) {
        debugMessage = "Mobile Payment Library Version: " + buildInfo.getBuildVersion();
        log.debug("SetDebugMessage: " + debugMessage);

    }

    /**
     * A fresh map per call lets callers add the Token entry without it reaching other requests.
     */
    private HashMap<String, String> createDefaultHeaders() {
        HashMap<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        header.put("Accept", "application/json");
        header.put("Api-Version", API_VERSION);
        return header;
    }

    /**
     * Example: a timeoutInMs of 0 yields 60000, while 5000 is kept as 5000.
     */
    private int getTimeout(PaymentConfig config) {
        return config.getTimeoutInMs() > 0 ? config.getTimeoutInMs() : DEFAULT_TIMEOUT_IN_MS;
    }

    public void createSession(PaymentConfig config, PaymentPurchase paymentProduct, String productId, SessionCreatedListener listener, SessionCreatedFailureListener failureListener) {

        // This failure is reported synchronously on the caller's thread, before any request is
        // built.
        if (paymentNetworkClient == null) {
            failureListener.onSessionCreatedFailure(new PaymentError(ErrorCodes.PaymentWalletCreateSessionError, MISSING_INSTANCE_ERROR_MSG),
                    paymentProduct);
            return;
        }

        HashMap<String, String> header = createDefaultHeaders();

        SessionCreationRequest sessionCreationRequest = new SessionCreationRequest(paymentProduct, config, productId, debugMessage);
        log.debug("SetEnvironment - create session with payload: " + sessionCreationRequest);

        String jsonData;
        try {
            // If serialization throws, the failure listener gets the exception message and no
            // request is sent.
            jsonData = new Gson().toJson(sessionCreationRequest);
        } catch (Exception ex) {
            failureListener.onSessionCreatedFailure(
                    new PaymentError(ErrorCodes.PaymentWalletCreateSessionError, ex.getMessage()), paymentProduct);
            return;
        }

        paymentNetworkClient.createSession(jsonData, header)
                .thenAccept(responseMessage -> {
                    try {
                        // Gson returns null for an empty body, so the field reads below would
                        // throw and end in the catch block.
                        SessionCreationResponse response = new Gson().fromJson(responseMessage, SessionCreationResponse.class);
                        // The session is stored on the caller's purchase object itself, which the
                        // later update, read and receipt calls rely on.
                        paymentProduct.session = new PaymentSession(response.sessionId, response.token, response.status);

                        listener.onSessionCreatedSuccess(paymentProduct);
                    } catch (Exception ex) {
                        failureListener.onSessionCreatedFailure(
                                new PaymentError(ErrorCodes.PaymentWalletCreateSessionError, ex.toString()), paymentProduct
                        );
                    }
                })
                .exceptionally(ex -> {
                    // Because exceptionally follows thenAccept, it also receives exceptions thrown
                    // by the success stage that were not caught there, not only network failures.
                    failureListener.onSessionCreatedFailure(
                            new PaymentError(ErrorCodes.PaymentWalletCreateSessionError, "session creation failed with error: " + ex.getMessage()),
                            paymentProduct
                    );
                    log.error("Error in createSession: " + ex.getMessage(), ex);
                    // Returning null completes the chained future normally; its Void result is
                    // never used.
                    return null;
                });
    }

    public void createSession(PaymentConfig config, PaymentPurchase paymentProduct, String productId, SessionCreatedListener listener) {
        // Relies on setDefaultSessionCreatedFailureListener having been called, since the stored
        // listener is passed through unchecked.
        createSession(config, paymentProduct, productId, listener, defaultSessionCreatedFailureListener);
    }

    /**
     * Has no listener: each guard below logs a warning and returns, and the network outcome is
     * only logged.
     */
    public void updateSession(PaymentPurchase purchase, String completeResponse) {

        if (purchase == null) {
            log.warning("UpdateSession - FAILED - purchase cannot be found.");
            return;
        }

        if (paymentNetworkClient == null) {
            log.warning("UpdateSession - FAILED - network request instance null; did you set the environment before for purchase: " + purchase);
            return;
        }

        // A valid session is required because both its token and its session id go into the
        // request.
        if (!PaymentSession.isValid(purchase.session)) {
            log.warning("UpdateSession - FAILED - invalid session for purchase: " + purchase);
            return;
        }

        HashMap<String, String> header = createDefaultHeaders();
        header.put(TOKEN_STR, purchase.session.token);

        SessionUpdateRequest sessionUpdateRequest = new SessionUpdateRequest(completeResponse);

        String jsonData;
        try {
            jsonData = new Gson().toJson(sessionUpdateRequest);
        } catch (Exception ex) {
            log.error("UpdateSession - FAILED - json exception " + ex.getMessage() + " for purchase: " + purchase);
            return;
        }

        log.debug("UpdateSession - update session with payload: " + sessionUpdateRequest);

        // The session id is passed separately from the headers so the client can address that
        // session.
        paymentNetworkClient.updateSession(jsonData, header, purchase.session.sessionId)
                .thenAccept(responseMessage -> log.debug("UpdateSession - SUCCESS - session updated for purchase: " + purchase))
                .exceptionally(ex -> {
                    log.error("UpdateSession - FAILED - session not updated with error: " + ex.getMessage() + " purchase: " + purchase, ex);
                    return null;
                });
    }

    /**
     * Unlike updateSession, every failure here, whether synchronous or asynchronous, is reported
     * to the listener.
     */
    public void readSession(PendingPurchase purchase, SessionReadListener listener) {

        if (paymentNetworkClient == null) {
            listener.onSessionReadFailure(purchase, new PaymentError(ErrorCodes.PaymentWalletGetSessionError, MISSING_INSTANCE_ERROR_MSG));
            return;
        }

        // Both the Token header and the session id below come from this session, so the request is
        // not sent without it.
        if (!PaymentSession.isValid(purchase.session)) {
            listener.onSessionReadFailure(purchase, new PaymentError(ErrorCodes.PaymentWalletGetSessionError, "Session is null, unable to close it in payment backend"));
            return;
        }

        HashMap<String, String> header = createDefaultHeaders();
        header.put(TOKEN_STR, purchase.session.token);

        paymentNetworkClient.getSession(header, purchase.session.sessionId)
                .thenAccept(responseMessage -> {
                    log.debug("GetSession::execute - get session response " + responseMessage);
                    try {
                        // A body that Gson cannot map to SessionGetResponse is reported as a read
                        // failure through the catch block.
                        SessionGetResponse sessionGetResponse = new Gson().fromJson(responseMessage, SessionGetResponse.class);
                        listener.onSessionReadSuccess(purchase, sessionGetResponse);
                    } catch (Exception ex) {
                        listener.onSessionReadFailure(purchase, new PaymentError(ErrorCodes.PaymentWalletGetSessionError, ex.toString()));
                    }
                })
                .exceptionally(ex -> {
                    listener.onSessionReadFailure(purchase,
                            new PaymentError(ErrorCodes.PaymentWalletGetSessionError, "failed to get session with error: " + ex.getMessage()));
                    log.error("Error in readSession: " + ex.getMessage(), ex);
                    return null;
                });
    }

    /**
     * The session is optional here: the Token header is added only when the purchase has a valid
     * session, and the request is sent either way.
     */
    public void sendProviderReceipt(PaymentPurchase purchase, String providerName, String receiptPayload, ProviderReceiptSentListener listener) {

        if (paymentNetworkClient == null) {
            listener.onProviderReceiptSentFailure(purchase, new PaymentError(ErrorCodes.PaymentWalletReceiptValidationError, MISSING_INSTANCE_ERROR_MSG));
            return;
        }

        HashMap<String, String> header = createDefaultHeaders();
        if (PaymentSession.isValid(purchase.session)) {
            header.put(TOKEN_STR, purchase.session.token);
        }

        log.debug("SendProviderReceipt - prepare sending of provider receipt for provider " + providerName + " and purchase " + purchase + " payload is " + receiptPayload);

        // The receipt payload is passed on as given, without Gson serialization, and the provider
        // name goes to the client alongside it.
        CompletableFuture<String> futureResult = paymentNetworkClient.sendProviderReceipt(receiptPayload, header, providerName);

        // A null future from the client is reported as a failure so that the chaining below never
        // dereferences it.
        if (futureResult == null) {
            listener.onProviderReceiptSentFailure(purchase, new PaymentError(ErrorCodes.PaymentWalletReceiptValidationError, "sendProviderReceipt returned null"));
            return;
        }

        // The response body is only logged; success is reported whatever the backend returned, as
        // long as the future completed normally.
        futureResult.thenAccept(responseMessage -> {
                    log.debug("SendProviderReceipt::execute - provider receipt send response: " + responseMessage);
                    // TODO is the session relevant here and what do we need this session for
                    listener.onProviderReceiptSentSuccess(purchase);
                })
                .exceptionally(ex -> {
                    listener.onProviderReceiptSentFailure(purchase,
                            new PaymentError(ErrorCodes.PaymentWalletReceiptValidationError, "error during sending provider receipt: " + ex.getMessage()));
                    log.error("Error in sendProviderReceipt: " + ex.getMessage(), ex);
                    return null;
                });
    }
}
