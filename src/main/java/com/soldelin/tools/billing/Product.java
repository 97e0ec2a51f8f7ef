package com.soldelin.tools.billing;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product class contains price point related information for a single product.
 */
public class Product {

    /** The debug tag. */
    private static final String TAG = "Product";

    /** The product id. */
    private String productId;

    /** The price point id. */
    private int pricePointId;

    /** The product amount. */
    private int productAmount;

    /** The bonus amount. */
    private int bonusAmount;

    /** The currency amount. */
    private int currencyAmount;

    /** The currency code. */
    private String currencyCode;

    /** The country code. */
    private String countryCode;

    /**
     * Instantiates an array of products from a JSONArray.
     *
     * @param jsonArray the JSON array
     * @return the product[]
     * @throws JSONException the jSON exception
     */
    public static Product[] getProductList(JSONArray jsonArray) throws JSONException {
        // One Product is built per element, in order. An element with a missing field throws
        // JSONException, so no partial list is returned.
        int len = jsonArray.length();
        Product[] result = new Product[len];
        for (int i = 0; i < len; i++) {
            Product product = new Product(jsonArray.getJSONObject(i));
            result[i] = product;
        }
        return result;
    }

    /**
     * Converts an array of products to a JSON array.
     *
     * @param productList the product list
     * @return the JSON array
     * @throws JSONException the JSON exception
     */
    public static JSONArray toJSONArray(Product[] productList) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        // Keeps the order of the input array.
        for (Product p : productList) {
            jsonArray.put(p.toJSONObject());
        }
        return jsonArray;
    }

    /**
     * To a JSON string.
     *
     * @param productList the product list
     * @return the JSON string
     * @throws JSONException the JSON exception
     */
    public static String toJsonString(Product[] productList) throws JSONException {
        return toJSONArray(productList).toString();
    }

    /**
     * Instantiates a new product.
     *
     * @param jsonObject the JSON object
     * @throws JSONException the JSON exception
     */
    public Product(JSONObject jsonObject) throws JSONException {
        pricePointId = jsonObject.getInt("price_point_id");
        productAmount = jsonObject.getInt("product_amount");
        bonusAmount = jsonObject.getInt("bonus_amount");
        // Only the first currency_amount entry is read; an empty array throws JSONException.
        JSONObject currencyAmountObject = jsonObject.getJSONArray("currency_amount").getJSONObject(0);
        currencyAmount = currencyAmountObject.getInt("amount");
        currencyCode = currencyAmountObject.getString("currency_code");
        countryCode = jsonObject.getString("country_code");
        // This id is the one matched in getProduct and sent to the Market as ITEM_ID.
        productId = jsonObject.getString("external_product_id");
    }

    /**
     * To JSON object.
     *
     * @return the JSON object
     * @throws JSONException the JSON exception
     */
    public JSONObject toJSONObject() throws JSONException {
        // Output keys are camelCase while the constructor reads snake_case, so this output cannot
        // be fed back to the constructor. For example, "price_point_id": 7 is written as
        // "pricePointId": 7.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pricePointId", pricePointId);
        jsonObject.put("productAmount", productAmount);
        jsonObject.put("bonusAmount", bonusAmount);
        jsonObject.put("countryCode", countryCode);
        jsonObject.put("currencyAmount", currencyAmount);
        jsonObject.put("currencyCode", currencyCode);
        jsonObject.put("productId", productId);
        return jsonObject;
    }

    /**
     * Gets the product id.
     *
     * @return the product id
     */
    public String getProductId() {
        return productId;
    }

    /**
     * Gets the price point id.
     *
     * @return the price point id
     */
    public int getPricePointId() {
        return pricePointId;
    }

    /**
     * Gets the product amount.
     *
     * @return the product amount
     */
    public int getProductAmount() {
        return productAmount;
    }

    /**
     * Gets the bonus amount.
     *
     * @return the bonus amount
     */
    public int getBonusAmount() {
        return bonusAmount;
    }

    /**
     * Gets the country code.
     *
     * @return the country code
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Gets the currency amount.
     *
     * @return the currency amount
     */
    public int getCurrencyAmount() {
        return currencyAmount;
    }

    /**
     * Gets the currency code.
     *
     * @return the currency code
     */
    public String getCurrencyCode() {
        return currencyCode;
    }

}
