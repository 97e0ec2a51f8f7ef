package com.soldelin.tools.billing;

import android.content.Context;
import android.content.Intent;

import com.soldelin.tools.billing.extension.BillingPlugin;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class gives access to the features of the billing tool.
 *
 */
public class Billing {

    /** The debug tag. */
    private static final String TAG = "Billing";

    /** The game string (internal name of the game). */
    private String game;

    /** The market id (internal name of the market). */
    private String market;

    /** The player id. */
    private int playerId;

    /** The payment service. */
    private PaymentService paymentService;

    /** The content context. */
    private Context context;
    
    private BillingPlugin billingPlugin;

    /**
     * Instantiates a new billing.
     *
     * @param game the game string (internal name of the game)
     * @param market the market id (internal name of the market)
     * @param playerId the player id
     * @param context The content context
     */
    public Billing(String game, String market, int playerId, Context context, BillingPlugin billingPlugin) {
        // The payment service is created before the setters run, because setGame and setMarket
        // forward to it and would throw NullPointerException on a null field.
        paymentService = new PaymentService(game, market);
        setGame(game);
        setMarket(market);
        setPlayerId(playerId);
        this.context = context;
        this.billingPlugin = billingPlugin;
        
        // Registers this instance with ResponseHandler; onDestroy and finalize both unregister it.
        ResponseHandler.register(this);
    }

    /**
     * Gets the game.
     *
     * @return the game
     */
    public String getGame() {
        return game;
    }

    /**
     * Sets the game.
     *
     * @param game the new game
     */
    public void setGame(String game) {
        this.game = game;
        paymentService.setGame(game);
    }

    /**
     * Gets the market.
     *
     * @return the market
     */
    public String getMarket() {
        return market;
    }

    /**
     * Sets the market.
     *
     * @param market the new market
     */
    public void setMarket(String market) {
        this.market = market;
        paymentService.setMarket(market);
    }

    /**
     * Gets the player id.
     *
     * @return the player id
     */
    public int getPlayerId() {
        return playerId;
    }

    /**
     * Sets the player id.
     *
     * @param playerId the new player id
     */
    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }
    
    /**
     * Clean up all dependencies when finishing the use of billing.
     */
    public void onDestroy() {
        // Game and market are cleared before paymentService is nulled, since both setters forward
        // to it. After this call, methods that use the context, plugin or payment service throw
        // NullPointerException.
        setGame(null);
        setMarket(null);
        this.context = null;
        billingPlugin = null;
        paymentService = null;
        ResponseHandler.unregister(this);
    }
    
    /**
     * Unregisters from the response handler.
     */
     @Override
     protected void finalize() {
     	ResponseHandler.unregister(this);
     }

    /**
     * Request a purchase.
     *
     * @param productId the product id
     * @param playerId the player id
     * @return true, if the request has been started successfully
     * @throws JSONException
     * @throws IOException
     */
    public boolean requestPurchase(String productId, int playerId) throws JSONException, IOException {
        // The given player id replaces the stored one for this call and all later calls.
        setPlayerId(playerId);
        return requestPurchase(productId);
    }

    /**
     * Request a purchase.
     *
     * @param productId the product id
     * @return true, if the request has been started successfuly
     * @throws JSONException
     * @throws IOException
     */
    public boolean requestPurchase(String productId) throws JSONException, IOException {
        // get price point information
        Product product = paymentService.getProduct(productId, getPlayerId());

        // information needed for the purchase start
        JSONObject developerPayload = new JSONObject();
        // Precondition: productId must name a product in the list for this player. getProduct
        // returns null for an unknown id, and the getters above this line read from that product.
        developerPayload.put("playerId", getPlayerId());
        developerPayload.put("game", getGame());
        developerPayload.put("market", getMarket());
        developerPayload.put("country", product.getCountryCode());
        developerPayload.put("amount", product.getProductAmount());
        developerPayload.put("bonus", product.getBonusAmount());
        developerPayload.put("currencyAmount", product.getCurrencyAmount());
        developerPayload.put("currencyCode", product.getCurrencyCode());
        // The session id comes from the last product list fetch. getProduct fetches only when no
        // list is cached yet.
        developerPayload.put("sessionId", paymentService.getSessionId());

        // start purchase
        Intent intent = new Intent("REQUEST_PURCHASE");
        intent.putExtra("ITEM_ID", productId);
        intent.putExtra("DEVELOPER_PAYLOAD", developerPayload.toString());
        // Targets BillingService directly. Its handleCommand dispatches on the REQUEST_PURCHASE
        // action and reads the ITEM_ID and DEVELOPER_PAYLOAD extras.
        intent.setClass(context, BillingService.class);
        // startService returns null when no service matches. True only means the intent was
        // delivered; the outcome arrives later through purchaseStateChanged.
        return context.startService(intent) != null;
    }

    /**
     * Gets the product list.
     *
     * @return the product list
     * @throws JSONException
     * @throws IOException
     */
    public String getProductList() throws JSONException, IOException {
        // Every call fetches from the backend again, which replaces the cached session id and
        // product list.
        return paymentService.getProductListString(getPlayerId());
    }

    /**
     * Gets the product list array.
     *
     * @return the product list array
     * @throws JSONException
     * @throws IOException
     */
    public Product[] getProductListArray() throws JSONException, IOException {
        return paymentService.getProductList(getPlayerId());
    }

    /**
     * Use this method in your app to make sure the current market allows for billing.
     */
    public boolean checkBillingSupported() {
        Intent intent = new Intent("CHECK_BILLING_SUPPORTED");
        intent.setClass(context, BillingService.class);
        return context.startService(intent) != null;
    }

    /**
     * Returns the plugin's context, not the one given to the constructor.
     */
    public Context getContext() {
        return billingPlugin.getContext();
    }

    public void onBillingSupported(boolean supported) {
        billingPlugin.onBillingSupported(supported);
    }

    /**
     * Forwards a purchase state change from ResponseHandler to the plugin unchanged.
     */
    public void purchaseStateChanged(
            Consts.PurchaseState purchaseState, String productId, String
            packageName, long purchaseTime, String orderId, String notifyId,
            String developerPayload) {
        billingPlugin.purchaseStateChanged(purchaseState, productId, packageName, purchaseTime, orderId, notifyId, developerPayload);
    
    }
}
