/*
 * Image producer that serves asset URIs. It drops the leading slash from the URI path and opens
 * that asset as a stream. It then tries separately to learn the asset's byte length through a file
 * descriptor. The stream and the length, or -1 when the length cannot be found, go to the
 * inherited getEncodedImage.
 */
package unnamed;

import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.LocalFetchProducer;
import com.facebook.imagepipeline.request.ImageRequest;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

/**
 * Fetch producer that reads images from the app's assets.
 */
public final class LocalAssetFetchProducer extends LocalFetchProducer {
    public final AssetManager assetManager;

    public static final class LocalAssetFetchMarker {
    }

    @Override
    public String getProducerName() {
        return "LocalAssetFetchProducer";
    }

    @Override
    public EncodedImage getEncodedImage(ImageRequest imageRequest) throws IOException {
        Uri uri = imageRequest.getSourceUri();
        // Example: a URI path of /images/logo.png becomes the asset name images/logo.png.
        String rootV1SourceKey = uri.getPath();

        // URI path starts with the path separator. True file path is without it:
        String subPath = rootV1SourceKey.substring(1);


        // An IOException from opening the stream is not caught and propagates to the caller, since
        // no image can be built without it.
        InputStream is = (
                this.assetManager.open(subPath, AssetManager.ACCESS_STREAMING)
        );
        int length = -1;
        AssetFileDescriptor fd = null;
        try {
            String path1 = uri.getPath();

            // Recomputed from the same URI, so it names the same asset as the stream.
            subPath = path1.substring(1);

            // openFd can fail, for example for assets stored compressed. That failure is caught so
            // the image can still be read, with length left at -1.
            fd = this.assetManager.openFd(subPath);

            // The long length is narrowed to int for the inherited getEncodedImage.
            length = (int) fd.getLength();
        } catch (IOException e) {
            // Length stays unknown
        } finally {
            try {
                // The descriptor is needed only for its length, so it is closed at once; a failure
                // to close is ignored.
                if (fd != null) {
                    fd.close();
                }
            } catch (IOException ignored) {
                // Ignore
            }
        }

        return getEncodedImage(is, length);
    }

    public LocalAssetFetchProducer(
            Executor executor,
            PooledByteBufferFactory producerListener,
            AssetManager assetManager
    ) {
        super(executor,producerListener);

        this.assetManager = assetManager;
    }
}
