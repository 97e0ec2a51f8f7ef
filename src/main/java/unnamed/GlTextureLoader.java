package unnamed;

import android.opengl.GLES20;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import java.nio.ByteBuffer;

/**
 * Uploads a pixmap into whatever texture is bound to GL_TEXTURE_2D and then builds its mipmaps.
 */
public final class GlTextureLoader {
    /**
     * Must run on the thread that owns a current GL context, with the target texture already
     * bound.
     */
    public static void uploadTexture(Pixmap pixmap) {
        ReaderUtils.cacheB8.getClass();

        GlRenderState renderState = ReaderUtils.cacheC8First;

        // Read the texture parameters from the native pixmap
        Gdx2DPixmap g2d = pixmap.nativePixmap;
        int internalFormat = g2d.e();
        int width = g2d.h;
        int height = g2d.i;
        // Read the same way as internalFormat, because GLES 2.0 requires the two to match in
        // glTexImage2D.
        int format = g2d.e();
        int type = pixmap.getGlType();
        ByteBuffer rawData = pixmap.getPixels();

        // Upload the base level
        renderState.getClass();
        GLES20.glTexImage2D(
            GLES20.GL_TEXTURE_2D,              // Binding target
            0,                                 // Base mipmap level
            internalFormat,                    // Internal format
            width,                             // Width
            height,                            // Height
            0,                                 // Border
            format,                            // Pixel data format
            type,                              // Pixel data type
            rawData                            // Pixel bytes
        );

        // Generate the mipmap chain from the base level
        ReaderUtils.cacheC8Second.getClass();
        // Must follow the upload, because the chain is built from level 0.
        GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
    }
}
