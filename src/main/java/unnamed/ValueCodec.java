package unnamed;

import com.facebook.internal.Utility;

/** Stands for com.facebook.internal.Utility (name used by decompiled Facebook SDK code). */
public final class ValueCodec {
    public static boolean isDisabled() { return Utility.isDataProcessingRestricted(); }
}
