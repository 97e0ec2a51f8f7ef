// Stands for com.facebook.imagepipeline.common.ImageDecodeOptions (built from a DecodeOptionsBuilder).
package unnamed;

import com.facebook.imagepipeline.common.ImageDecodeOptions;

public class DecodeOptions extends ImageDecodeOptions {
    /**
     * Calls applied() first, so a bitmapConfig set as a field reaches the builder before the
     * superclass reads its settings.
     */
    public DecodeOptions(DecodeOptionsBuilder builder) { super(builder.applied()); }

    public static DecodeOptionsBuilder newBuilder() { return new DecodeOptionsBuilder(); }
}
