/*
 * Takes a purchase product details entry and fills a request proto builder with a key built from
 * the stored prefix and the product id.
 */
package unnamed;

import java.util.function.Function;

public final class SubscriptionMapper implements Function {
    public final String prefix;

    public SubscriptionMapper(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final Object apply(Object value) {
        PurchaseFlowParams.ProductDetailsParams params = (PurchaseFlowParams.ProductDetailsParams) value;
        int flags = SubscriptionLog.flags;
        String str = params.productDetails.productId;

        ProtoBuilder requestBuilder = RequestProto.newBuilder();
        ProtoBuilder keyBuilder = KeyProto.newBuilder();
        // For prefix "p" and product id "gold", the key value is "subs:p:gold".
        String str2 = "subs:" + this.prefix + ":" + str;
        // copyOnWrite runs before each setter so the builder's own instance can be changed in
        // place.
        keyBuilder.copyOnWrite();
        KeyProto.setValue((KeyProto) keyBuilder.instance, str2);

        requestBuilder.copyOnWrite();
        RequestProto.setKey((RequestProto) requestBuilder.instance, (KeyProto) keyBuilder.build());

        KeyProto.newBuilder();
        throw null;
    }
}
