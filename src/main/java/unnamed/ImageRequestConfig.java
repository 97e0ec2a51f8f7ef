// Stands for com.facebook.imagepipeline.request.ImageRequestBuilder (newBuilderWithResourceId = forResource; the decodeOptions field is its setImageDecodeOptions).
package unnamed;

import com.facebook.imagepipeline.request.ImageRequestBuilder;

public final class ImageRequestConfig extends BitmapRequestBuilder {
    public ImageRequestConfig(ImageRequestBuilder builder) { super(builder); }

    public static ImageRequestConfig forResource(int resId) { return new ImageRequestConfig(ImageRequestBuilder.newBuilderWithResourceId(resId)); }
}
