package unnamed;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding of an auth screen's background image (layout_bg / layout_auth_bg).
 */
public final class ImageBinding {
    public final SimpleDraweeView image;

    public ImageBinding(SimpleDraweeView image) {
        this.image = image;
    }
}
