/*
 * Village building drawn as one texture loaded from an internal asset path and sized to that
 * texture. The constructor loads the texture by name. setTexture keeps the actor's width and
 * height equal to the texture's, or zero when there is none. dispose and loadTexture release the
 * current texture before dropping it.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

public class AssetAnimatedSprite extends VillageBuilding {

    public Texture texture;

    public AssetAnimatedSprite(Vector2 position, String id, String name) {
        super(position, id);
        loadTexture(name);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Nothing is drawn until a texture is loaded.
        if (texture != null)
            batch.draw(texture, position.x, position.y);
    }

    @Override
    public void dispose() {
        if (texture != null)
            texture.dispose();

        // Clearing the field after disposing keeps draw from using a released texture and resets
        // the size to zero.
        setTexture(null);
    }

    public final void setTexture(Texture texture) {
        this.texture = texture;

        float width = 0f;
        if (texture != null) {
            width = texture.getWidth();
        }
        if (getWidth() != width) {
            setWidth(width);
        }

        float height = 0f;
        if (this.texture != null) {
            height = this.texture.getHeight();
        }
        if (getHeight() != height) {
            setHeight(height);
        }
    }

    public final void loadTexture(String name) {
        if (texture != null)
            texture.dispose();
        setTexture(null);
        // A null name stops here, leaving no texture and a size of zero.
        if (name == null)
            return;

        try {
            FileHandle loader = Gdx.files.internal(name);
            setTexture(new Texture(loader));

            float width = this.texture.getWidth();
            if (getWidth() != width)
                setWidth(width);

            float height = this.texture.getHeight();
            if (getHeight() != height)
                setHeight(height);

        } catch (Exception e) {
            // If the file cannot be loaded, the error is only printed and the texture stays null,
            // so draw skips it.
            e.printStackTrace();
        }
    }

}
