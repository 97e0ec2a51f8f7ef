// Stands for com.facebook.imagepipeline.request.ImageRequestBuilder (newBuilderWithResourceId = forResource; the decodeOptions field is its setImageDecodeOptions).
package unnamed;

import com.facebook.imagepipeline.request.ImageRequestBuilder;

public final class ResourceRequestBuilder extends BitmapRequestBuilder {
    public ResourceRequestBuilder(ImageRequestBuilder builder) { super(builder); }

    public static ResourceRequestBuilder forResource(int resId) { return new ResourceRequestBuilder(ImageRequestBuilder.newBuilderWithResourceId(resId)); }
}
