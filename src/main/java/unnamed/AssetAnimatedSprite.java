package unnamed;

import android.content.res.AssetManager;

/**
 * Draws one texture loaded from assets at its position. The inherited width and height follow the
 * texture's size.
 */
public class AssetAnimatedSprite extends VillageBuilding {

    public Texture texture;

    public AssetAnimatedSprite(Point2D position, String id, String name) {
        super(position, id);
        loadTexture(name);
    }

    @Override
    public void draw(TypedValue2 batch, float parentAlpha) {
        // Nothing is drawn until a texture is loaded. The batch must be a TextureBatch.
        if (texture != null)
            ((TextureBatch) batch).drawTexture(texture, position.x, position.y);
    }

    @Override
    public void dispose() {
        if (texture != null)
            texture.dispose();

        // Setting null also resets the inherited width and height to 0.
        setTexture(null);
    }

    /**
     * Keeps the inherited size equal to the texture's size, or 0 for null. It does not dispose the
     * previous texture, so callers do that first.
     */
    public final void setTexture(Texture texture) {
        this.texture = texture;

        float width = 0f;
        if (texture != null) {
            width = texture.data.getWidth();
        }
        if (super.width != width) {
            super.width = width;
        }

        float height = 0f;
        if (this.texture != null) {
            height = this.texture.data.getHeight();
        }
        if (super.height != height) {
            super.height = height;
        }
    }

    public final void loadTexture(String name) {
        if (texture != null)
            texture.dispose();
        // The texture is cleared before loading, so a null name or a failed load leaves no texture
        // and a size of 0.
        setTexture(null);
        if (name == null)
            return;

        try {
            Object shared = Texture.shared;
            AssetManager assets = ReaderUtils.instance.assets;
            AtlasLoader loader = new AtlasLoader(assets, name);
            setTexture(new Texture(loader));

            float width = this.texture.data.getWidth();
            if (super.width != width)
                super.width = width;

            float height = this.texture.data.getHeight();
            if (super.height != height)
                super.height = height;

        } catch (Exception e) {
            // Load failures are printed and swallowed; the sprite simply has no texture.
            e.printStackTrace();
        }
    }

}
