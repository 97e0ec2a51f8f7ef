/*
 * Writes a build-id mapping as arch, libraryName and buildId, in that order, under keys built
 * once; INSTANCE is the shared encoder.
 */
package unnamed;

import java.io.IOException;

public final class NativeBuildInfoEncoder implements ValueEncoder {
    public static final NativeBuildInfoEncoder INSTANCE = new NativeBuildInfoEncoder();

    public static final JsonWriterContext ARCH_KEY = JsonWriterContext.of("arch");
    public static final JsonWriterContext LIBRARY_NAME_KEY = JsonWriterContext.of("libraryName");
    public static final JsonWriterContext BUILD_ID_KEY = JsonWriterContext.of("buildId");

    @Override
    public final void encode(Object value, Object writer) throws IOException {
        // The casts throw ClassCastException unless value is a BuildIdMapping and writer a
        // JsonValueWriter.
        RequestTemplate.Header.BuildIdMapping buildIdMappingForArch = (RequestTemplate.Header.BuildIdMapping) value;
        JsonValueWriter objectEncoderContext = (JsonValueWriter) writer;

        objectEncoderContext.writeObject(
                ARCH_KEY,
                buildIdMappingForArch.arch());
        objectEncoderContext.writeObject(
                LIBRARY_NAME_KEY,
                buildIdMappingForArch.libraryName());
        objectEncoderContext.writeObject(BUILD_ID_KEY, buildIdMappingForArch.buildId());
    }

}
