package com.soldelin.core.frontend.payment;

/**
 * Keys of the localized texts looked up by Loca.
 */
public enum LocaKey {
    Google_PendingPurchaseStarted,
    Google_StoreConnectFailed_CheckNetwork,
    Google_StoreConnectFailed_CheckSetup,
    Google_StoreInitializationFailed_StoreNotInstalled
}
