package com.soldelin.tools.billing;

import com.soldelin.tools.billing.util.Http;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class handles all communication with and to the in-app billing backend.
 * 
 */
public class PaymentService {

    /**
     * The debug tag.
     */
    private static final String TAG = "PaymentService";

    /**
     * The game string (internal name of the game)
     */
    private String game;

    /**
     * The market id (internal name of the market)
     */
    private String market;

    /**
     * The id of the current session.
     */
    private String sessionId;

    /**
     * The array of products for the current session.
     */
    private Product[] productList;

    /**
     * Instantiates a new payment service.
     * 
     * @param game the game string (internal name of the game)
     * @param market the market id (internal name of the market)
     */
    public PaymentService(String game, String market) {
        setGame(game);
        setMarket(market);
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
    }

    /**
     * Gets the product list.
     * 
     * @param playerId the player id
     * @return the product list
     * @throws JSONException
     * @throws IOException
     */
    public Product[] getProductList(int playerId) throws JSONException, IOException {
        String json = Http.get(Config.PAYMENT_BASE_URL + "api/googleplaysession?game="
                + getGame() + "&market=" + getMarket() + "&provider=google-play&player=" + playerId);
        JSONObject jsonObject = new JSONObject(json);
        // Each fetch starts a new backend session, replacing both the session id and the cached
        // product list.
        sessionId = jsonObject.getString("session_id");
        JSONArray pricePoints = jsonObject.getJSONArray("price_points");
        productList = Product.getProductList(pricePoints);
        return productList;
    }

    /**
     * Gets the session id of the current session.
     * 
     * @return the session id
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Gets the product list as JSON string.
     * 
     * @param playerId the player id
     * @return the product list
     * @throws JSONException
     * @throws IOException
     */
    public String getProductListString(int playerId) throws JSONException, IOException {
        return Product.toJsonString(getProductList(playerId));
    }

    /**
     * Forwards a purchase to the pay backend.
     * 
     * @param data the JSON string holding the signed data and signature from
     *            the PURCHASE_STATE_CHANGED Intent
     * @return the server response
     * @throws IOException
     */
    public static String sendPurchaseStateChange(String data) throws IOException {
        // Static and not tied to a session. The body is posted as given and the raw reply is
        // returned; the caller parses it as a JSON array of notification ids.
        String result = Http.post(Config.PAYMENT_BASE_URL + "backend/GooglePlay.php", data);

        return result;
    }

    /**
     * Gets a product by product id.
     * 
     * @param productId the id of the requested product
     * @param playerId the player id
     * @return the product, or null if there is none with this id
     * @throws JSONException
     * @throws IOException
     */
    public Product getProduct(String productId, int playerId) throws JSONException, IOException {
        // The list is fetched lazily, only once. Later lookups use the cached list, even when they
        // pass a different player id.
        if (productList == null) {
            getProductList(playerId);
        }

        for (Product product : productList) {
            // The search is by external product id, and the first match wins.
            if (product.getProductId().equals(productId)) {
                return product;
            }
        }
        return null;
    }

    /**
     * Gets the nonce.
     * 
     * @return the nonce needed for fetching purchase information
     * @throws IOException
     */
    public static String getNonce() throws IOException {
        // Returns the raw body; the caller parses it as a long.
        return Http.get(Config.PAYMENT_BASE_URL + "api/nonce");
    }

}
