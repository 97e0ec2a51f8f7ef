/*
 * Whether subscriptions are supported, and whether to request them.
 */
package com.soldelin.core.frontend.payment.provider;

public interface ProviderSubscriptions {
    boolean isSubscriptionsSupported();

    void setShouldRequestSubscriptions(boolean shouldRequestSubscriptions);
}
