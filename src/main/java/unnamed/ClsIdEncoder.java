/*
 * Encodes header metadata into a JSON writer through a singleton instance and one prebuilt key.
 */
package unnamed;

import java.io.IOException;

public final class ClsIdEncoder implements ValueEncoder {

    public static final ClsIdEncoder INSTANCE = new ClsIdEncoder();

    public static final JsonWriterContext CLS_ID_KEY = JsonWriterContext.of("clsId");

    // The clsId field is always written as null.
    @Override public final void encode(Object o, Object objectEncoderContext)
            throws IOException {
        // Any other type fails here with ClassCastException, even though no field of the metadata
        // is read.
        ReportHeader.Session.Application.HeaderMetadata metadata = (ReportHeader.Session.Application.HeaderMetadata) o;
        final JsonValueWriter context = (JsonValueWriter) objectEncoderContext;
        context.writeObject(CLS_ID_KEY, null);
    }
}
