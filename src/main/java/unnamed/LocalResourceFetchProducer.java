/*
 * Fetches Android raw resources as encoded images: the resource id comes from the request URI
 * path, the raw stream is opened, and where possible a file descriptor gives the length. Both are
 * then passed to the inherited decode.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

public final class LocalResourceFetchProducer extends ImageFetchProducer {

    public final Resources resources;

    public static final class ProducerFactory {
    }

    public LocalResourceFetchProducer(Executor executor, Pools poolStatsTracker, Resources resources) {
        super(executor, poolStatsTracker);
        this.resources = resources;
    }

    @Override
    public final EncodedImage loadLocal(ImageRequest imageRequest) throws IOException {
        Uri uri = imageRequest.sourceUri;
        String resourcePath = uri.getPath();
        // Null is returned only if StateChecks.fail returns instead of throwing.
        if (resourcePath == null) {
            StateChecks.fail("Required value was null.");
            return null;
        }
        // The path must be "/" followed by a decimal id, e.g. "/42" gives 42; anything else throws
        // NumberFormatException.
        int resourceId = Integer.parseInt(resourcePath.substring(1));
        InputStream stream = this.resources.openRawResource(resourceId);
        AssetFileDescriptor descriptor = null;
        // Stays -1 when the resource has no file descriptor, because NotFoundException is
        // swallowed below.
        int length = -1;
        try {
            String path = uri.getPath();
            if (path == null) {
                throw new IllegalStateException("Required value was null.");
            }
            descriptor = this.resources.openRawResourceFd(Integer.parseInt(path.substring(1)));
            length = (int) descriptor.getLength();
        } catch (Resources.NotFoundException ignored) {
        } catch (Throwable th) {
            // Any other failure closes an opened descriptor and rethrows the original error, even
            // if close itself fails.
            if (descriptor != null) {
                try {
                    descriptor.close();
                    throw th;
                } catch (IOException ignored) {
                    throw th;
                }
            }
            throw th;
        }
        // The descriptor is only needed for its length, so it is closed before decoding while the
        // stream stays open for decode.
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
            }
        }
        return decode(stream, length);
    }

    @Override
    public final String getRequestTag() {
        return "LocalResourceFetchProducer";
    }
}
