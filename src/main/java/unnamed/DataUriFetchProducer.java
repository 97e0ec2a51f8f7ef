/*
 * Fetch producer for data URIs. The payload after the first comma is Base64-decoded when the last
 * semicolon-separated part of the header is base64; otherwise it is percent-decoded and taken as
 * bytes. The bytes go to decode together with their length.
 */
package unnamed;

import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public final class DataUriFetchProducer extends ImageFetchProducer {
    @Override
    public final EncodedImage loadLocal(ImageRequest imRequest) throws IOException {
        String uriString = imRequest.sourceUri.toString();
        Preconditions.checkArgument(uriString.substring(0, 5).equals("data:"));
        // Character code 44 is the comma; a URI without one makes indexOf return -1, and the
        // substring for dataInfo then throws.
        int comma = uriString.indexOf(44);
        String dataString = uriString.substring(comma + 1, uriString.length());
        String dataInfo = uriString.substring(0, comma);
        boolean isBase64 = false;
        if (dataInfo.contains(";")) {
            String[] split = dataInfo.split(";");
            // For data:image/png;base64 the last part is base64, while for
            // data:text/plain;charset=utf-8 it is not.
            isBase64 = split[split.length - 1].equals("base64");
        }
        final byte[] data;
        if (isBase64) {
            data = Base64.decode(dataString, 0);
        } else {
            dataString = Uri.decode(dataString);
            data = dataString.getBytes();
        }
        return decode(new ByteArrayInputStream(data), data.length);
    }

    @Override
    public final String getRequestTag() { return "DataFetchProducer"; }

    public DataUriFetchProducer(Executor executor, ProducerListener listener) {
        super(executor, listener);
    }
}
