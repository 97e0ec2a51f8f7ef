package com.soldelin.core.frontend.payment.json;

/**
 * An enum implementing this is written to and read from JSON as its value instead of its ordinal
 * (see GsonEnumToIntTypeAdapter).
 */
public interface EnumGsonTypeAdapter {
    int getValue();
}
