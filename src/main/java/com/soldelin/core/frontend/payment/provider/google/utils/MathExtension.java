package com.soldelin.core.frontend.payment.provider.google.utils;

import lombok.experimental.UtilityClass;

@UtilityClass
public class MathExtension {
    /**
     * Converts the value from long to int safely.
     *
     * @param value The value to be converted.
     * @return If the conversion was successful, the converted int value is returned, and an ArithmeticException is thrown otherwise.
     */
    public int toIntExact(long value) {
        int result = (int) value;
        // The cast keeps the low 32 bits. For example, 2147483648L becomes -2147483648, which
        // differs from the input, so this throws.
        if (result != value) {
            throw new ArithmeticException("integer overflow");
        }
        return result;
    }
}
