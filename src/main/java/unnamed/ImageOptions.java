// Stands for com.facebook.imagepipeline.common.ImageDecodeOptions (built from an ImageOptionsBuilder).
package unnamed;

import com.facebook.imagepipeline.common.ImageDecodeOptions;

public class ImageOptions extends ImageDecodeOptions {
    /**
     * The builder's applied() result goes to the parent constructor, so every setting must be made
     * on the builder before this call.
     */
    public ImageOptions(ImageOptionsBuilder builder) { super(builder.applied()); }

    public static ImageOptionsBuilder newBuilder() { return new ImageOptionsBuilder(); }
}
