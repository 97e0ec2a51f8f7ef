// Stands for Fresco's pipeline fetch of a decoded drawable (the app's ImageFetcher.fetch): load.
package unnamed;

import android.graphics.drawable.Drawable;

import com.facebook.imagepipeline.request.ImageRequest;

public final class ImageLoader {
    public static Drawable load(ImageRequest request) throws Throwable { return ImageFetcher.fetch(request); }
}
