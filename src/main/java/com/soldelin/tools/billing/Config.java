package com.soldelin.tools.billing;

/**
 * The Class Config.
 */
public class Config {

    /**
     * The debug switch.
     */
    public static final boolean DEBUG = false;

    /** The base url for payment. */
    public static final String PAYMENT_BASE_URL = "https://pay.billing.example/";
    
}
