/*
 * Builds the session receipt payload for a Google purchase; the base ReceiptPayload constructor
 * does the common work, and this subclass adds only the receipt signature.
 */
package com.soldelin.core.frontend.payment.provider.google;

import com.soldelin.core.frontend.payment.data.PaymentConfig;
import com.soldelin.core.frontend.payment.data.PaymentPurchase;
import com.soldelin.core.frontend.payment.data.ProviderReceipt;
import com.soldelin.core.frontend.payment.sessionapi.data.ReceiptPayload;

import org.json.JSONException;

public class ReceiptPayloadGoogle extends ReceiptPayload
{
    public ReceiptPayloadGoogle(PaymentPurchase purchase, PaymentConfig config) throws JSONException
    {
        super(purchase, config);
    }

    @Override
    public void assignProviderUniqueFields(PaymentPurchase purchase)
    {
        ProviderReceipt providerReceipt = purchase.providerReceipt;
        // Without a receipt, the signature field is left unchanged.
        if (providerReceipt != null)
        {
            signature = providerReceipt.signature;
        }
    }
}
