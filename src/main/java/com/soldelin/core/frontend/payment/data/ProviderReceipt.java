/*
 * An immutable receipt of id, token and signature, with equality over all three; toString prints
 * only the id, while toStringDetails adds the token and signature.
 */
package com.soldelin.core.frontend.payment.data;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;

@AllArgsConstructor
@EqualsAndHashCode
public class ProviderReceipt {
    public final String id;
    public final String token;
    public final String signature;

    public ProviderReceipt(String id) {
        // Token and signature become empty strings, not null.
        this(id, "", "");
    }

    @Override
    public String toString() {
        return "ProviderReceipt { Id=" + id + " }";
    }

    public String toStringDetails() {
        return "ProviderReceipt { Id=" + id +
                ", Token=" + token +
                ", Signature=" + signature + " }";
    }
}
