// Stands for com.facebook.imagepipeline.request.ImageRequestBuilder (newBuilderWithResourceId = forResource; the decodeOptions field is its setImageDecodeOptions).
package unnamed;

import com.facebook.imagepipeline.request.ImageRequestBuilder;

public final class DrawableRequestBuilder extends BitmapRequestBuilder {
    public DrawableRequestBuilder(ImageRequestBuilder builder) { super(builder); }

    public static DrawableRequestBuilder forResource(int resId) { return new DrawableRequestBuilder(ImageRequestBuilder.newBuilderWithResourceId(resId)); }
}
