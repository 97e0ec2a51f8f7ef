/*
 * OkHttp response body built from a media type string, a content length and an already open
 * BufferedSource. The length and the source are returned as given, while the media type string is
 * parsed again on every contentType call.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class TypedResponseBody extends ResponseBody {

    public final String mediaTypeString;
    public final long contentLength;
    public final BufferedSource source;

    public TypedResponseBody(String mediaTypeString, long contentLength, BufferedSource source) {

        this.mediaTypeString = mediaTypeString;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public final long contentLength() {
        return contentLength;
    }

    @Override
    public final MediaType contentType() {
        MediaType mediaType = null;

        // A null string gives null, and so does an unparsable one, because the
        // IllegalArgumentException from MediaType.get is caught instead of reaching the caller.
        if (mediaTypeString != null) {

            try {
                mediaType = MediaType.Companion.get(mediaTypeString);
                return mediaType;
            }
            catch (IllegalArgumentException iae) {
                return null;
            }
        }
        return null;
    }

    @Override
    public final BufferedSource source() {
        return source;
    }
}
