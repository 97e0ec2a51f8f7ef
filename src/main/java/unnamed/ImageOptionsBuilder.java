// Stands for com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder; the bitmapConfig field is its setBitmapConfig.
package unnamed;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;

public class ImageOptionsBuilder extends ImageDecodeOptionsBuilder<ImageOptionsBuilder> {
    public Bitmap.Config bitmapConfig;

    /** Hands the field-set bitmap config to the builder before options are built from it. */
    public ImageOptionsBuilder applied() {
        if (bitmapConfig != null) {
            setBitmapConfig(bitmapConfig);
        }
        return this;
    }
}
