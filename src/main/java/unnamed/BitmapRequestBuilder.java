// Stands for com.facebook.imagepipeline.request.ImageRequestBuilder (newBuilderWithResourceId = forResource; the decodeOptions field is its setImageDecodeOptions).
package unnamed;

import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class BitmapRequestBuilder {
    public final ImageRequestBuilder builder;
    /**
     * Optional; while null, build leaves the wrapped builder's decode options as they are.
     */
    public ImageDecodeOptions decodeOptions;

    public BitmapRequestBuilder(ImageRequestBuilder builder) { this.builder = builder; }

    public static BitmapRequestBuilder forResource(int resId) { return new BitmapRequestBuilder(ImageRequestBuilder.newBuilderWithResourceId(resId)); }

    public ImageRequest build() {
        // Applied only inside build, and once set on the wrapped builder it stays there: setting
        // decodeOptions back to null before a later build keeps the earlier options.
        if (decodeOptions != null) {
            builder.setImageDecodeOptions(decodeOptions);
        }
        return builder.build();
    }
}
