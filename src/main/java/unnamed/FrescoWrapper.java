// Stands for Fresco's pipeline fetch of a decoded drawable (the app's ImageFetcher.fetch): toDrawable.
package unnamed;

import android.graphics.drawable.Drawable;

import com.facebook.imagepipeline.request.ImageRequest;

public final class FrescoWrapper {
    public static Drawable toDrawable(ImageRequest request) throws Throwable { return ImageFetcher.fetch(request); }
}
