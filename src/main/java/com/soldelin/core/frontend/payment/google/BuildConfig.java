package com.soldelin.core.frontend.payment.google;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.soldelin.core.frontend.payment.google";
    public static final String BUILD_TYPE = "release";
    public static final String BILLING_VERSION = "7.1.1";
}
