/*
 * Wraps a shared reference to a pooled byte buffer of encoded image bytes, together with metadata
 * that is parsed lazily: format, width, height, rotation, EXIF orientation, color space and size.
 * The constructor takes its own clone of the buffer reference, cloneOrNull builds a copy with a
 * clone of its own, and close releases the image's clone. parseMetaData reads the bytes through
 * fresh input streams to detect the format and fill in the metadata. parseMetaDataIfNeeded runs it
 * only while width or height is still unknown, and copyMetaDataFrom relies on it to carry a parsed
 * source's metadata onto another image.
 */
package unnamed;

import android.graphics.ColorSpace;

import com.facebook.imageutils.BitmapUtil;
import com.facebook.imageutils.HeifExifUtil;
import com.facebook.imageutils.ImageMetaData;
import com.facebook.imageutils.JfifUtil;
import com.facebook.imageutils.WebpUtil;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import kotlin.Pair;

public final class EncodedImage implements Closeable {

    /**
     * Starts at -1; getSize falls back to it only when there is no buffer reference.
     */
    public int streamSize;
    public ColorSpace colorSpace;
    public int exifOrientation;
    public final CloseableReference<PooledByteBuffer> byteBufferRef;
    public int height;
    /**
     * Starts at 1; within this class only copyMetaDataFrom changes it.
     */
    public int sampleSize;
    public ImageFormat imageFormat;
    /**
     * -1 means not yet known; parseMetaData fills it only while it is still -1, so an angle set
     * beforehand is kept.
     */
    public int rotationAngle;
    public int width;

    /**
     * True only when width, height and rotation are all non-negative, that is, once each has left
     * its -1 starting value.
     */
    public static boolean isMetaDataAvailable(EncodedImage pImage) {
        return pImage.width >= 0 && pImage.height >= 0 && pImage.rotationAngle >= 0;
    }

    public static EncodedImage cloneOrNull(EncodedImage encodedImage){
        EncodedImage encodedImage1;

        if (encodedImage != null) {
            // Takes a temporary clone, which the constructor clones again for the new image; the
            // finally releases the temporary one, so the copy ends up holding exactly one
            // reference of its own. If no clone can be taken, the result is null.
            CloseableReference<PooledByteBuffer> ref = CloseableReference.cloneOrNull(encodedImage.byteBufferRef);
            try {
                encodedImage1 = ref != null ? new EncodedImage(ref) : null;
            } finally {
                CloseableReference.closeSafely(ref);
            }
            if (encodedImage1 != null) {
                // Copying forces the source to parse its own metadata first if its size is still
                // unknown.
                encodedImage1.copyMetaDataFrom(encodedImage);
            }
            return encodedImage1;
        }

        encodedImage1 = null;
        return encodedImage1;
    }

    public static boolean isValidOrNull(EncodedImage pImage) {
        return pImage != null && pImage.isValid();
    }

    public static void closeSafely(EncodedImage pImage) {
        if (pImage != null) {
            pImage.close();
        }
    }

    /**
     * Fails through checkArgument unless the given reference is valid, and stores a clone, so the
     * reference passed in stays the caller's to close.
     */
    public EncodedImage(CloseableReference<PooledByteBuffer> closeableReference) {
        this.imageFormat = ImageFormat.UNKNOWN;
        this.rotationAngle = -1;
        this.exifOrientation = 0;
        this.width = -1;
        this.height = -1;
        this.sampleSize = 1;
        this.streamSize = -1;

        Preconditions.checkArgument(CloseableReference.isValid(closeableReference));
        this.byteBufferRef = closeableReference.clone();
    }

    public final void parseMetaData() {
        InputStream inputStreamClone = getInputStream();
        ImageFormat format;
        try {
            // Format detection reads its own stream, so the size decoding below starts again from
            // the first byte of a new stream.
            format = ImageFormatChecker.Companion.getImageFormat(inputStreamClone);
        } catch (IOException e) {
            // The IOException is rethrown unchecked, so callers see a runtime exception.
            throw Throwables.propagate(e);
        }
        this.imageFormat = format;
        Pair<Integer, Integer> dimensions = null;

        ImageFormat defaultFormat = ImageFormats.JPEG;

        // WebP sizes come from the WebP header; everything else is decoded for size and color space
        if (format != ImageFormats.WEBP_SIMPLE &&
                format != ImageFormats.WEBP_LOSSLESS &&
                format != ImageFormats.WEBP_EXTENDED &&
                format != ImageFormats.WEBP_EXTENDED_WITH_ALPHA &&
                format != ImageFormats.WEBP_ANIMATED) {

            InputStream inputStream = null;
            try {
                inputStream = getInputStream();
                // Decodes only the size and color space; if no dimensions are found, width and
                // height stay -1.
                ImageMetaData metaData = BitmapUtil.decodeDimensionsAndColorSpace(inputStream);
                this.colorSpace = metaData.getColorSpace();

                dimensions = metaData.getDimensions();
                if (dimensions != null) {
                    this.width = dimensions.getFirst();
                    this.height = dimensions.getSecond();
                }
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException pE) {
                    }
                }
            }
        } else {

            InputStream inputStream2 = this.getInputStream();
            // A null stream, meaning no clone of the buffer could be taken, leaves width and
            // height untouched.
            if (inputStream2 != null) {
                dimensions = WebpUtil.getSize(inputStream2);
                if (dimensions != null) {
                    this.width = dimensions.getFirst();
                    this.height = dimensions.getSecond();
                }
            }
        }

        // A JPEG takes its rotation from EXIF orientation only when dimensions were found, and
        // otherwise keeps -1; a HEIF always reads EXIF; any other format gets 0. In every branch a
        // rotation that is not -1 is left alone.
        if (format == defaultFormat &&
                this.rotationAngle == -1) {
            if (dimensions != null) {
                this.exifOrientation = JfifUtil.getOrientation(getInputStream());
                this.rotationAngle = JfifUtil.getAutoRotateAngleFromOrientation(this.exifOrientation);
            }

        } else if (format == ImageFormats.HEIF &&
                this.rotationAngle == -1) {

            this.exifOrientation = HeifExifUtil.getOrientation(getInputStream());
            this.rotationAngle = JfifUtil.getAutoRotateAngleFromOrientation(this.exifOrientation);

        } else {
            if (this.rotationAngle == -1) {
                this.rotationAngle = 0;
            }
        }
    }

    @Override
    public final void close() {
        // Releases only this image's own clone of the reference.
        CloseableReference.closeSafely(this.byteBufferRef);
    }

    public final void copyMetaDataFrom(EncodedImage anotherEncodedImage) {
        // Once the source's width and height are known, every later parseMetaDataIfNeeded call
        // returns at once; if they could not be found, each call parses again.
        anotherEncodedImage.parseMetaDataIfNeeded();
        this.imageFormat = anotherEncodedImage.imageFormat;
        anotherEncodedImage.parseMetaDataIfNeeded();
        this.width = anotherEncodedImage.width;
        anotherEncodedImage.parseMetaDataIfNeeded();
        this.height = anotherEncodedImage.height;
        anotherEncodedImage.parseMetaDataIfNeeded();
        this.rotationAngle = anotherEncodedImage.rotationAngle;
        anotherEncodedImage.parseMetaDataIfNeeded();
        this.exifOrientation = anotherEncodedImage.exifOrientation;
        this.sampleSize = anotherEncodedImage.sampleSize;
        // Takes the source's live buffer size from getSize rather than its streamSize field.
        this.streamSize = anotherEncodedImage.getSize();
        anotherEncodedImage.parseMetaDataIfNeeded();
        this.colorSpace = anotherEncodedImage.colorSpace;
    }

    public final String getFirstBytesAsHexString() {

        // Reads at most the first 10 bytes from a temporary clone and prints each as two uppercase
        // hex digits, so a 3-byte buffer gives 6 characters and any buffer of 10 or more bytes
        // gives 20. Without a clone it returns an empty string.
        CloseableReference<PooledByteBuffer> ref = CloseableReference.cloneOrNull(this.byteBufferRef);
        if (ref == null) {
            return "";
        }
        byte[] byteArray = new byte[Math.min(getSize(), 10)];
        byte[] bytes = byteArray;
        try {
            ref.get().read(0, byteArray, 0, byteArray.length);
        } finally {
            ref.close();
        }
        StringBuilder str = new StringBuilder(bytes.length * 2);

        String str2;

        for (byte b : bytes) {
            str2 = String.format("%02X", b);
            str.append(str2);
        }

        return str.toString();
    }

    public final InputStream getInputStream() {
        CloseableReference<PooledByteBuffer> ref = CloseableReference.cloneOrNull(byteBufferRef);
        if (ref != null) {
            try {
                // The temporary clone is closed before the stream is returned; the stream reads
                // the buffer that the image's own reference still holds.
                return new PooledByteBufferInputStream(ref.get());
            } finally {
                ref.close();
            }
        }

        return null;
    }

    public final int getSize() {
        CloseableReference<PooledByteBuffer> ref = byteBufferRef;
        if (ref != null) {
            // Uses the live buffer size whenever a reference exists, and the recorded streamSize
            // otherwise.
            return ref.get().size();
        } else {
            return this.streamSize;
        }
    }

    public final synchronized boolean isValid() {
        return CloseableReference.isValid(this.byteBufferRef);
    }

    public final void parseMetaDataIfNeeded() {
        // A negative width or height means the metadata is unknown, so a parse that fails to find
        // a size is retried on every call.
        if (this.width < 0 || this.height < 0) {
            parseMetaData();
        }
    }

    // Not usable: an image always needs a buffer reference.
    public EncodedImage() {
        throw null;
    }
}
