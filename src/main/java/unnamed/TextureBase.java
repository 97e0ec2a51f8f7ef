/*
 * Base for an OpenGL ES texture. It holds the texture target and id, along with the last filter,
 * wrap and scale values stored. setFilters stores the new filters, binds the texture, then applies
 * both through RangeMessages.glFilter.
 */
package unnamed;

import android.opengl.GLES20;

public abstract class TextureBase implements Bindable {
    public final int target;
    public int textureId;
    public int minFilter = 1;
    public int magFilter = 1;
    public int wrapS = 2;
    public int wrapT = 2;
    public float scale = 1.0f;
    public static float defaultScale;

    public TextureBase(int target, int textureId) {
        this.target = target;
        this.textureId = textureId;
    }

    public final void bind() {
        GLES20.glBindTexture(this.target, this.textureId);
    }

    public final void setFilters(int minFilter, int magFilter) {
        this.minFilter = minFilter;
        this.magFilter = magFilter;
        // glTexParameteri acts on whatever texture is bound to the target, so binding has to come
        // first; these GL calls need a current GL context.
        bind();
        GLES20.glTexParameteri(this.target, GLES20.GL_TEXTURE_MIN_FILTER, RangeMessages.glFilter(minFilter));
        GLES20.glTexParameteri(this.target, GLES20.GL_TEXTURE_MAG_FILTER, RangeMessages.glFilter(magFilter));
    }

}
