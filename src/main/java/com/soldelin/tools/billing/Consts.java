package com.soldelin.tools.billing;

/**
 * Constants of the legacy Market billing protocol. Both enums travel as their ordinal numbers, so
 * their order is the protocol's.
 */
public class Consts {

    /** Request id the Market never hands out: the request got no id and awaits no RESPONSE_CODE. */
    public static final long BILLING_RESPONSE_INVALID_REQUEST_ID = -1;

    /** The state of an order in the signed purchase data ("purchaseState"). */
    public enum PurchaseState {
        PURCHASED, CANCELED, REFUNDED;

        /** Maps the number the Market sends; unknown numbers count as CANCELED. */
        public static PurchaseState valueOf(int index) {
            PurchaseState[] values = values();
            if (index < 0 || index >= values.length) {
                return CANCELED;
            }
            return values[index];
        }
    }

    /** The response code of a Market request ("RESPONSE_CODE", "response_code"). */
    public enum ResponseCode {
        RESULT_OK, RESULT_USER_CANCELED, RESULT_SERVICE_UNAVAILABLE, RESULT_BILLING_UNAVAILABLE,
        RESULT_ITEM_UNAVAILABLE, RESULT_DEVELOPER_ERROR, RESULT_ERROR;

        /** Maps the number the Market sends; unknown numbers count as RESULT_ERROR. */
        public static ResponseCode valueOf(int index) {
            ResponseCode[] values = values();
            if (index < 0 || index >= values.length) {
                return RESULT_ERROR;
            }
            return values[index];
        }
    }
}
