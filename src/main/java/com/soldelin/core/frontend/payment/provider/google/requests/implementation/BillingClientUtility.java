/*
 * Turns a numeric billing client response code into a readable label followed by the code in
 * parentheses, for use in messages and logs.
 */
package com.soldelin.core.frontend.payment.provider.google.requests.implementation;

public class BillingClientUtility {

	// Maps a billing client response code to its name
	public static String describeResponseCode(int billingClientResponseCode) {
		String responseCodeString;
		switch (billingClientResponseCode) {
			case 6:
				responseCodeString = "ERROR";
				break;
			case 3:
				responseCodeString = "BILLING_UNAVAILABLE";
				break;
			case 4:
				responseCodeString = "ITEM_UNAVAILABLE";
				break;
			case 5:
				responseCodeString = "DEVELOPER_ERROR";
				break;
			case 7:
				responseCodeString = "ITEM_ALREADY_OWNED";
				break;
			case 8:
				responseCodeString = "ITEM_NOT_OWNED";
				break;
			case -2:
				responseCodeString = "FEATURE_NOT_SUPPORTED";
				break;
			case 0:
				responseCodeString = "OK";
				break;
			case 2:
				responseCodeString = "SERVICE_UNAVAILABLE";
				break;
			case 1:
				responseCodeString = "USER_CANCELED";
				break;
			case -1:
				responseCodeString = "SERVICE_DISCONNECTED";
				break;
			// Codes outside the listed cases still keep their number, so 12 yields "UNKNOWN_CODE
			// (12)".
			default:
				responseCodeString = "UNKNOWN_CODE";
				break;
		}
		// Known codes look the same, for example 1 gives "USER_CANCELED (1)".
		return responseCodeString + " (" + billingClientResponseCode + ")";
	}

}
