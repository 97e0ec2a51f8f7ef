/*
 * Blocks the calling thread until the image pipeline has its final decoded result. It then copies
 * the bitmap into a new immutable one and wraps it in a drawable using the app's resources. The
 * nested finally blocks close the image reference and then the data source on every path,
 * including both throws. The copy is made before the reference closes, so the drawable does not
 * hold the pipeline's own bitmap.
 */
package unnamed;

import air.com.soldelin.staemme.GameApp;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Decodes an image request through the image pipeline and waits for it, giving a drawable of a
 * copy of the bitmap. Throws when the pipeline gives no bitmap.
 */
public final class ImageFetcher {
    public static Drawable fetch(ImageRequest request) throws Throwable {
        DataSource<CloseableReference<CloseableImage>> source = Fresco.getImagePipeline().fetchDecodedImage(request, null);
        try {
            CloseableReference<CloseableImage> reference = DataSources.waitForFinalResult(source);
            // A null final result, for example from a failed or cancelled fetch, becomes an
            // exception instead of a null drawable.
            if (reference == null) {
                throw new IllegalStateException("No image for " + request.getSourceUri());
            }
            try {
                CloseableImage image = reference.get();
                if (!(image instanceof CloseableBitmap)) {
                    throw new IllegalStateException("Not a bitmap: " + request.getSourceUri());
                }
                Bitmap bitmap = ((CloseableBitmap) image).getUnderlyingBitmap();
                // The copy is taken with isMutable false and keeps the source bitmap's config.
                return new BitmapDrawable(GameApp.Companion.getInstance().getResources(), bitmap.copy(bitmap.getConfig(), false));
            } finally {
                CloseableReference.closeSafely(reference);
            }
        } finally {
            source.close();
        }
    }
}
