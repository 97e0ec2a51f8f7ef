/*
 * Extends the session receipt payload with the Amazon fields: the receipt id taken from the
 * purchase's provider receipt, and user id, SKU, item type and purchase date parsed from the
 * purchase data JSON stored by ProviderAmazon. Lombok's @Getter generates the getters, and Fields
 * holds the name of each field as a constant.
 */
package com.soldelin.core.frontend.payment.provider.amazon;

import com.soldelin.core.frontend.payment.data.PaymentConfig;
import com.soldelin.core.frontend.payment.data.PaymentPurchase;
import com.soldelin.core.frontend.payment.data.ProviderReceipt;
import com.soldelin.core.frontend.payment.sessionapi.data.ReceiptPayload;

import lombok.Getter;

import org.json.JSONException;
import org.json.JSONObject;

@Getter
public class ReceiptPayloadAmazon extends ReceiptPayload {

    public ReceiptPayloadAmazon(PaymentPurchase purchase, PaymentConfig config) throws JSONException {
        super(purchase, config);
    }

    String itemType;
    String purchaseDate;
    String receipt;
    String receiptId;
    String sku;
    String userData;
    String userId;

    @Override
    public void assignProviderUniqueFields(PaymentPurchase purchase) throws JSONException {
        ProviderReceipt providerReceipt = purchase.providerReceipt;
        if(providerReceipt != null) {
            // The receipt id goes into the inherited signature; when no receipt is attached,
            // signature keeps its current value and receiptId copies it.
            signature = providerReceipt.id;
        }
        this.receiptId = signature;

        // Expects the JSON stored by ProviderAmazon; a missing userData or receipt object, or a
        // missing key, throws JSONException to the caller.
        JSONObject jsonObject = new JSONObject(purchase.providerPurchaseData);
        JSONObject jsonObjectUserData = jsonObject.getJSONObject("userData");
        userId = jsonObjectUserData.getString("userId");

        JSONObject jsonObjectReceipt = jsonObject.getJSONObject("receipt");
        sku = jsonObjectReceipt.getString("sku");
        itemType = jsonObjectReceipt.getString("itemType");
        purchaseDate = jsonObjectReceipt.getString("purchaseDate");
    }

    /**
     * String constants with the same names as the payload's fields, one for each field.
     */
    public static final class Fields {

        public static final String itemType = "itemType";
        public static final String purchaseDate = "purchaseDate";
        public static final String receipt = "receipt";
        public static final String receiptId = "receiptId";
        public static final String sku = "sku";
        public static final String userData = "userData";
        public static final String userId = "userId";

    }

}
