package com.soldelin.tools.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IMarketBillingService;
import com.soldelin.tools.billing.util.ServiceStartIdManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service that sends requests to the Market billing service and forwards
 * purchase state changes to the payment backend.
 * 
 */
public class BillingService extends Service implements ServiceConnection {

    /**
     * The debug tag.
     */
    private static final String TAG = "BillingService";

    /**
     * The m service.
     */
    private IMarketBillingService mService;

    /**
     * The m pending requests.
     */
    private LinkedList<BillingRequest> mPendingRequests = new LinkedList<BillingRequest>();

    /**
     * The m sent requests.
     */
    private HashMap<Long, BillingRequest> mSentRequests = new HashMap<Long, BillingRequest>();

    /**
     * The start id manager.
     */
    private ServiceStartIdManager startIdManager = new ServiceStartIdManager();

    /*
     * (non-Javadoc)
     * @see android.app.Service#onBind(android.content.Intent)
     */
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; binding clients receive no interface.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see android.app.Service#onStartCommand(android.content.Intent, int, int)
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The start id is recorded before dispatch so that a later finish(startId) can match it.
        startIdManager.start(startId);
        handleCommand(intent, startId);
        // If the process dies before this start id is finished, the system restarts the service
        // and redelivers the same intent.
        return START_REDELIVER_INTENT;
    }

    /*
     * (non-Javadoc)
     * @see android.app.Service#onDestroy()
     */
    @Override
    public void onDestroy() {
        // Releases the Market billing connection; unbind tolerates the case where none is bound.
        unbind();
    }

    /**
     * Stops the service for the given start id, if the start id manager allows it.
     * 
     * @param startId the start id
     * @return true if the service was stopped
     */
    protected boolean finish(int startId) {
        // Negative start ids are never tracked and never stop the service.
        if (startId < 0)
            return false;

        // A negative result from stop means the service must keep running.
        int newId = startIdManager.stop(startId);
        // stopSelfResult stops the service only when newId is the most recent start id, so a newer
        // command keeps it alive.
        return (newId >= 0) && stopSelfResult(newId);
    }

    /**
     * Dispatches the command given by the intent action.
     * 
     * @param intent the intent
     * @param startId the start id
     */
    public void handleCommand(Intent intent, int startId) {
        String action = intent.getAction();
        if ("com.soldelin.tools.billing.CONFIRM_NOTIFICATION".equals(action)) {
            final String[] notifyIds = intent.getStringArrayExtra("notification_id");
            confirmNotifications(startId, notifyIds);
        } else if ("com.soldelin.tools.billing.GET_PURCHASE_INFORMATION".equals(action)) {
            final String notifyId = intent.getStringExtra("notification_id");
            // A single id is wrapped in an array, because GET_PURCHASE_INFORMATION requests take a
            // list of notification ids.
            getPurchaseInformation(startId, new String[] {notifyId});
        } else if ("com.android.vending.billing.PURCHASE_STATE_CHANGED".equals(action)) {
            String signedData = intent.getStringExtra("inapp_signed_data");
            String signature = intent.getStringExtra("inapp_signature");
            purchaseStateChanged(startId, signedData, signature);
        } else if ("com.android.vending.billing.RESPONSE_CODE".equals(action)) {
            // -1 is used when the extra is absent. No sent request is stored under -1, because
            // only ids >= 0 go into mSentRequests.
            long requestId = intent.getLongExtra("request_id", -1);
            // A missing response code defaults to the ordinal of RESULT_ERROR.
            int responseCodeIndex = intent.getIntExtra("response_code",
                    Consts.ResponseCode.RESULT_ERROR.ordinal());
            Consts.ResponseCode responseCode = Consts.ResponseCode.valueOf(responseCodeIndex);
            checkResponseCode(startId, requestId, responseCode);
        } else if ("CHECK_BILLING_SUPPORTED".equals(action)) {
            checkBillingSupported(startId);
        } else if ("REQUEST_PURCHASE".equals(action)) {
            final String productId = intent.getStringExtra("ITEM_ID");
            final String developerPayload = intent.getStringExtra("DEVELOPER_PAYLOAD");

            requestPurchase(startId, productId, developerPayload);
        }
    }

    /**
     * Binds to the Market billing service.
     * 
     * @return true if the bind was started
     */
    private boolean bindToMarketBillingService() {
        try {
            // BIND_AUTO_CREATE makes the system create the Market billing service if it is not
            // running. bindService returns false when no such service exists.
            boolean bindResult = bindService(new Intent(
                    "com.android.vending.billing.MarketBillingService.BIND").setPackage("com.android.vending"), this,
                    Context.BIND_AUTO_CREATE);

            if (bindResult) {
                return true;
            } else {
                Log.e(TAG, "Could not bind to service.");
            }
        } catch (SecurityException e) {
            Log.e(TAG, "Security exception: " + e);
        }
        return false;
    }

    /**
     * Checks if in-app billing is supported. The result is passed to the
     * {@link ResponseHandler}.
     * 
     * @param startId The ID for this connection, passed to
     *            {@link #onStartCommand(Intent, int, int)}
     * @return true if the request was executed or queued.
     */
    public boolean checkBillingSupported(final int startId) {
        // The answer reaches ResponseHandler from inside the request's run, not through a
        // RESPONSE_CODE intent.
        boolean result = new CheckBillingSupported(startId).runRequest();
        return result;
    }

    /**
     * Requests that the currently-running {@link BillingService} starts a
     * purchase for the given product ID. This method returns immediately after
     * submitting the request.
     * 
     * @param productId The ID of the product to purchase.
     * @param developerPayload The developer-specified string that we'll get
     *            back when we validate the order.
     * @param startId The unique ID for the command from {@link Context#startService(Intent)}.
     */
    public boolean requestPurchase(final int startId, String productId, String developerPayload) {
        return new RequestPurchase(startId, productId, developerPayload).runRequest();
    }

    /**
     * Confirms receipt of a purchase state change. The ConfirmNotifications
     * request is sent to the Market app, and the response code is then
     * checked in the RESPONSE_CODE intent, which starts the
     * {@link BillingService#checkResponseCode(int, long, com.soldelin.tools.billing.Consts.ResponseCode)}
     * method.
     * 
     * @param startId An identifier for the invocation instance of
     *            {@link #onStartCommand}.
     * @param notifyIds A list of strings identifying the notifications
     *            that are being confirmed.
     * @return true if the confirmation was sent or queued,
     *         false otherwise.
     * @see #checkResponseCode(int, long, com.soldelin.tools.billing.Consts.ResponseCode)
     */
    private boolean confirmNotifications(final int startId, final String[] notifyIds) {
        return new ConfirmNotifications(startId, notifyIds).runRequest();
    }

    /**
     * Confirms receipt of a purchase state change. The ConfirmNotifications
     * request is sent to the Market app, and the response code is then
     * checked in the RESPONSE_CODE intent, which starts the
     * {@link BillingService#checkResponseCode(int, long, com.soldelin.tools.billing.Consts.ResponseCode)}
     * method.
     * 
     * @param startId An identifier for the invocation instance of
     *            {@link #onStartCommand}.
     * @param notifyId A string identifying the notification (must be a single
     *            item in the list of notifyIds received in the PURCHASE_STATE_CHANGED
     *            intent)
     * @return true if the confirmation was sent or queued,
     *         false otherwise.
     * @see #checkResponseCode(int, long, com.soldelin.tools.billing.Consts.ResponseCode)
     */
    public boolean confirmNotification(final int startId, final String notifyId) {
        return confirmNotifications(startId, new String[] {
            notifyId
        });
    }

    /**
     * Asynchroniously gets the nonce and executes a GetPurchaseInformation
     * request.
     * 
     * @param startId An identifier for the invocation instance of
     *            {@link #onStartCommand}.
     * @param notifyIds A list of strings identifying the notifications
     *            that are being requested.
     */
    private void getPurchaseInformation(int startId, String[] notifyIds) {
        // The nonce is fetched over HTTP, so it runs off the main thread. execute is called from
        // onStartCommand, which runs on the main thread.
        new GetPurchaseInformationTask(startId, notifyIds).execute();
    }

    /**
     * Fetches the nonce in the background and then requests the purchase
     * information.
     */
    private class GetPurchaseInformationTask extends AsyncTask<Void, Void, Long> {

        /**
         * The notify ids.
         */
        private String[] notifyIds;

        /**
         * The id of the current service.
         */
        private int startId;

        /**
         * Instantiates a new gets the purchase information task.
         * 
         * @param startId the id of this instance
         * @param notifyIds the notification ids
         */
        public GetPurchaseInformationTask(int startId, String[] notifyIds) {
            this.startId = startId;
            this.notifyIds = notifyIds;
        }

        /*
         * (non-Javadoc)
         * @see android.os.AsyncTask#doInBackground(Params[])
         */
        @Override
        protected Long doInBackground(Void... params) {
            long nonce;
            Log.d(TAG, "Requesting nonce");
            try {
                // The response body must be a decimal long. Any IO or parse failure maps to -1.
                nonce = Long.parseLong(PaymentService.getNonce());
            } catch (IOException e) {
                nonce = -1;
            } catch (NumberFormatException e) {
                nonce = -1;
            }
            return nonce;
        }

        /*
         * (non-Javadoc)
         * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
         */
        @Override
        protected void onPostExecute(Long nonce) {
            // Zero and negative values both count as failure, so a nonce of 0 also ends the
            // command without a request.
            if (nonce > 0) {
                Log.d(TAG, "Nonce received. Rquesting PurchaseInformation");
                new GetPurchaseInformation(this.startId, this.notifyIds, nonce).runRequest();
            } else {
                Log.w(TAG, "Could not receive Nonce");
                // Finishing the start id here lets the service stop even though no billing request
                // was made.
                finish(this.startId);
            }
        }

    }

    /**
     * Forwards the PURCHASE_STATE_CHANGED intent data to the game backend.
     * The backend will reply with a list of notification ids which are then
     * confirmed to Google Billing.
     * 
     * @param startId An identifier for the invocation instance of
     *            {@link #onStartCommand}.
     * @param signedData the signed data JSON string from the
     *            PURCHASE_STATE_CHANGED intent.
     * @param signature the signature of the signed purchase data, in base64
     *            format from the PURCHASE_STATE_CHANGED intent.
     */
    private void purchaseStateChanged(int startId, String signedData, String signature) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The backend receives both intent extras in one JSON object, keyed by the extras' own
            // names.
            jsonObject.put("inapp_signed_data", signedData).put("inapp_signature",
                    signature);
            HandlePurchaseStateChanges task = new HandlePurchaseStateChanges(jsonObject.toString(),
                    startId);
            task.execute();
        } catch (JSONException e) {
            Log.e(TAG, "Error creating Json response.");
        }
    }

    /**
     * Asynchroniously forwards the PURCHASE_STATE_CHANGED intent to the game
     * backend. The backend replies with a list of notification ids if
     * successful which are then confirmed to Google Billing.
     */
    private class HandlePurchaseStateChanges extends AsyncTask<Void, Void, Void> {

        /**
         * The JSON purchase data to forward.
         */
        private String data;

        /**
         * The notify ids.
         */
        private String[] notifyIds;

        /**
         * The id of the current service.
         */
        private int startId;

        /**
         * Instantiates a new handle purchase state changes.
         * 
         * @param data the data of this state change
         * @param startId the id of this instance
         */
        public HandlePurchaseStateChanges(String data, int startId) {
            this.data = data;
            this.startId = startId;
        }

        /*
         * (non-Javadoc)
         * @see android.os.AsyncTask#doInBackground(Params[])
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                String json = PaymentService.sendPurchaseStateChange(data);
                JSONArray jsonArray = new JSONArray(json);
                int len = jsonArray.length();
                // Example: a backend reply of ["n1","n2"] gives notifyIds {"n1","n2"}. The field
                // is written here and read in onPostExecute.
                notifyIds = new String[len];
                for (int i = 0; i < len; i++) {
                    notifyIds[i] = jsonArray.getString(i);
                }
                // ResponseHandler is told only when the backend reply was parsed completely.
                ResponseHandler.confirmedNotifications(data, notifyIds);
            } catch (IOException e) {
                Log.e(TAG, "Error forwarding PurchaseStateChange to payment.");
                // On failure an empty array is still passed on, so the confirmation request runs
                // and this start id is finished through the usual path.
                notifyIds = new String[0];
            } catch (JSONException e) {
                Log.e(TAG, "Error reading Json response from payment.");
                notifyIds = new String[0];
            }
            return null;
        }

        /*
         * (non-Javadoc)
         * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
         */
        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after doInBackground, which is the thread runRequest is
            // otherwise called from.
            confirmNotifications(startId, notifyIds);
        }

    }

    /**
     * Handles the response code received in a RESPONSE_CODE intent and
     * passes it to the matching sent request.
     * 
     * @param startId An identifier for the invocation instance of
     *            {@link #onStartCommand}.
     * @param requestId A number that identifies a request, so that it can be
     *            associated with a response. The Android Market billing
     *            service returns a request ID for every request.
     * @param responseCode The response code returned by the billing service.
     */
    private void checkResponseCode(int startId, final long requestId,
            final Consts.ResponseCode responseCode) {
        // Unknown request ids, including -1, are ignored. The start id is still finished below.
        BillingRequest request = mSentRequests.get(requestId);
        if (request != null) {
            request.responseCodeReceived(responseCode);
        }
        mSentRequests.remove(requestId);
        finish(startId);
    }

    /**
     * Run any pending requests that are waiting for a connection to the
     * service to be established.
     */
    private void runPendingRequests() {
        int maxStartId = -1;
        for (;;) {
            // A request is removed from the queue only after it has run, so a failed one stays at
            // the head for the next connection. The queue is processed in FIFO order.
            BillingRequest request = mPendingRequests.peek();
            if (request == null) {
                return;
            }
            // This returns false only when the service is gone or a RemoteException cleared it, so
            // the code rebinds and the rest of the queue waits.
            if (request.runIfConnected()) {
                // Remove the request
                mPendingRequests.remove();

                if (maxStartId < request.getStartId()) {
                    // Keep track of the max start ID
                    maxStartId = request.getStartId();
                }
            } else {
                // The service is not connected, so bind it again and stop
                // looking at the queue.
                bindToMarketBillingService();
                return;
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * android.content.ServiceConnection#onServiceConnected(android.content.ComponentName
     * , android.os.IBinder)
     */
    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder service) {
        // Synchronized on the service, the same lock runRequest and runIfConnected hold, so the
        // queue and mService never change concurrently.
        mService = IMarketBillingService.Stub.asInterface(service);
        runPendingRequests();
    }

    /*
     * (non-Javadoc)
     * @see
     * android.content.ServiceConnection#onServiceDisconnected(android.content.ComponentName
     * )
     */
    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        Log.w(TAG, "Billing service disconnected");
        // Queued requests stay queued; the next runRequest or pending run rebinds.
        mService = null;
    }

    /**
     * If the Market Billing Service is bound, disconnects it.
     */
    public void unbind() {
        try {
            // unbindService throws IllegalArgumentException when this connection is not bound.
            unbindService(this);
        } catch (IllegalArgumentException e) {
            // This might happen if the service was disconnected
            Log.w(TAG, "Could not unbild Billing service. Propably the service already disconnected.");
        }
    }

    /**
     * This is the base class for an API request. Each subclass is a single
     * request type and shows the parameters needed for its request.
     * 
     * Each request keeps the ID of the started command from the
     * {@link BillingService} object. This is only used to determine when the
     * associated command is finished, and the billing service should exit.
     * 
     */
    abstract class BillingRequest {

        /**
         * The start id.
         */
        private final int mStartId;

        /**
         * The request id.
         */
        protected long mRequestId;

        /**
         * Instantiates a new billing request.
         * 
         * @param startId the start id
         */
        public BillingRequest(int startId) {
            mStartId = startId;
        }

        /**
         * Gets the start id.
         * 
         * @return the start id
         */
        public int getStartId() {
            return mStartId;
        }

        /**
         * Run the request, starting the connection if necessary.
         * 
         * @return true if the request was executed or queued; false if there
         *         was an error starting the connection.
         */
        public boolean runRequest() {
            // Checking mService and queueing happen under one lock. Otherwise a request could be
            // queued just after onServiceConnected drained the queue and would wait for a later
            // connection.
            synchronized (BillingService.this) {
                if (runIfConnected()) {
                    return true;
                }
                // A request is queued only when a bind is under way. If binding fails it is
                // dropped and false is returned.
                if (bindToMarketBillingService()) {
                    // Add a pending request to run when the service is
                    // connected.
                    mPendingRequests.add(this);
                    return true;
                }
            }
            return false;
        }

        /**
         * Try running the request directly if the service is already
         * connected.
         * 
         * @return true if the request ran successfully; false if the
         *         service needs to be connected to run the request.
         */
        public boolean runIfConnected() {
            synchronized (BillingService.this) {
                if (mService != null) {
                    try {
                        // run returns the Market request id, or
                        // BILLING_RESPONSE_INVALID_REQUEST_ID. Ids >= 0 wait for a RESPONSE_CODE
                        // intent, whose handler finishes the start id.
                        mRequestId = run();
                        if (mRequestId >= 0) {
                            mSentRequests.put(mRequestId, this);
                        } else {
                            // No RESPONSE_CODE will arrive for this request, so its start id ends
                            // now.
                            finish(mStartId);
                        }
                        // True even for a negative id: the request was sent and must not be queued
                        // again.
                        return true;
                    } catch (RemoteException e) {
                        // Clears mService, so the false return below makes runPendingRequests
                        // rebind.
                        onRemoteException(e);
                        finish(mStartId);
                    }
                }
            }
            return false;
        }

        /**
         * Called when the remote billing service crashed (getting a
         * {@link RemoteException}).
         * 
         * @param e the RemoteException
         */
        protected void onRemoteException(RemoteException e) {
            synchronized (BillingService.this) {
                Log.w(TAG, "remote billing service crashed");
                mService = null;
            }
        }

        /**
         * Run the request.
         * 
         * @return the id of the request or -1 if an error occurs
         * @throws RemoteException
         */
        protected abstract long run() throws RemoteException;

        /**
         * Called when the server sends a RESPONSE_CODE response.
         * 
         * @param responseCode the response code the the server has sent
         */
        protected void responseCodeReceived(Consts.ResponseCode responseCode) {
            // By default a response code only ends the command that started this request.
            finish(mStartId);
        }

        /**
         * Generic bundle creation for requests.
         * 
         * @param request the request as string
         * @return a bundle containing the requests data
         */
        protected Bundle makeRequestBundle(String request) {
            Bundle request_bundle = new Bundle();
            request_bundle.putString("BILLING_REQUEST", request);
            // Version 1 of the Market in-app billing request bundle.
            request_bundle.putInt("API_VERSION", 1);
            // Identifies the calling app to the Market billing service.
            request_bundle.putString("PACKAGE_NAME", getPackageName());
            return request_bundle;
        }

        /**
         * Reads the response code of a request response.
         * 
         * @param request the request as string
         * @param response the response, as bundle response data
         */
        protected void logResponseCode(String request, Bundle response) {
            Consts.ResponseCode.valueOf(response.getInt("RESPONSE_CODE"));
        }
    }

    /**
     * Request that checks whether billing is supported.
     */
    class CheckBillingSupported extends BillingRequest {

        /**
         * Instantiates a new check billing is supported.
         * 
         * @param startId the start id
         */
        public CheckBillingSupported(int startId) {
            super(startId);
        }

        /*
         * (non-Javadoc)
         * @see com.soldelin.tools.billing.BillingService.BillingRequest#run()
         */
        @Override
        protected long run() throws RemoteException {
            Bundle request = makeRequestBundle("CHECK_BILLING_SUPPORTED");
            Bundle response = mService.sendBillingRequest(request);
            int responseCode = response.getInt("RESPONSE_CODE");
            // The result goes to ResponseHandler right away. The invalid id that follows makes
            // runIfConnected finish the start id at once.
            ResponseHandler.checkBillingSupportedResponse(responseCode == Consts.ResponseCode.RESULT_OK.ordinal());
            return Consts.BILLING_RESPONSE_INVALID_REQUEST_ID;
        }

    }

    /**
     * Wrapper class that requests a purchase.
     */
    public class RequestPurchase extends BillingRequest {

        /**
         * The product id.
         */
        public final String mProductId;

        /**
         * The developer payload.
         */
        public final String mDeveloperPayload;

        /**
         * Instantiates a new request purchase.
         * 
         * @param startId the start id
         * @param itemId the item id
         */
        public RequestPurchase(int startId, String itemId) {
            this(startId, itemId, null);
        }

        /**
         * Instantiates a new request purchase.
         * 
         * @param startId the start id
         * @param itemId the item id
         * @param developerPayload the developer payload
         */
        public RequestPurchase(int startId, String itemId, String developerPayload) {
            super(startId);
            mProductId = itemId;
            mDeveloperPayload = developerPayload;
        }

        /*
         * (non-Javadoc)
         * @see com.soldelin.tools.billing.BillingService.BillingRequest#run()
         */
        @Override
        protected long run() throws RemoteException {
            Bundle request = makeRequestBundle("REQUEST_PURCHASE");
            request.putString("ITEM_ID", mProductId);
            // The payload is optional, and its key is left out when it is null.
            if (mDeveloperPayload != null) {
                request.putString("DEVELOPER_PAYLOAD", mDeveloperPayload);
            }
            Bundle response = mService.sendBillingRequest(request);
            PendingIntent pendingIntent = (PendingIntent) response.getParcelable("PURCHASE_INTENT");
            // With no PURCHASE_INTENT there is no purchase to start, so this counts as a request
            // without an id.
            if (pendingIntent == null) {
                Log.e(TAG, "Error with requestPurchase");
                return Consts.BILLING_RESPONSE_INVALID_REQUEST_ID;
            }

            Intent intent = new Intent();
            // ResponseHandler receives the buy page intent together with an empty fill-in intent.
            ResponseHandler.buyPageIntentResponse(pendingIntent, intent);
            // A missing REQUEST_ID falls back to the invalid id, which ends the command right
            // away.
            return response.getLong("REQUEST_ID",
                    Consts.BILLING_RESPONSE_INVALID_REQUEST_ID);
        }
    }

    /**
     * Wrapper class that confirms a list of notifications to the server.
     */
    class ConfirmNotifications extends BillingRequest {

        /**
         * The notification ids.
         */
        final String[] mNotifyIds;

        /**
         * Constructor.
         * 
         * @param startId An identifier for the invocation instance of
         *            {@link #onStartCommand}.
         * @param notifyIds A list of strings identifying the notifications
         *            to confirm.
         */
        public ConfirmNotifications(int startId, String[] notifyIds) {
            super(startId);
            mNotifyIds = notifyIds;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected long run() throws RemoteException {
            Bundle request = makeRequestBundle("CONFIRM_NOTIFICATIONS");
            request.putStringArray("NOTIFY_IDS", mNotifyIds);
            Bundle response = mService.sendBillingRequest(request);
            logResponseCode("confirmNotifications", response);
            return response.getLong("REQUEST_ID",
                    Consts.BILLING_RESPONSE_INVALID_REQUEST_ID);
        }
    }

    /**
     * Wrapper class that gets the purchase information from the Google
     * Billing service.
     */
    class GetPurchaseInformation extends BillingRequest {

        /**
         * The notification ids.
         */
        final String[] mNotifyIds;

        /**
         * The nonce.
         */
        long mNonce;

        /**
         * Constructor.
         * 
         * @param startId the start id
         * @param notifyIds A list of strings identifying the notifications
         *            to request.
         * @param nonce the nonce received from the payment backend
         */
        public GetPurchaseInformation(int startId, String[] notifyIds, long nonce) {
            super(startId);
            mNotifyIds = notifyIds;
            mNonce = nonce;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected long run() throws RemoteException {
            Bundle request = makeRequestBundle("GET_PURCHASE_INFORMATION");
            // The Market echoes this nonce in the signed data of the following
            // PURCHASE_STATE_CHANGED intent.
            request.putLong("NONCE", mNonce);
            request.putStringArray("NOTIFY_IDS", mNotifyIds);
            Bundle response = mService.sendBillingRequest(request);
            logResponseCode("getPurchaseInformation", response);
            return response.getLong("REQUEST_ID",
                    Consts.BILLING_RESPONSE_INVALID_REQUEST_ID);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void onRemoteException(RemoteException e) {
            super.onRemoteException(e);
        }
    }
}
