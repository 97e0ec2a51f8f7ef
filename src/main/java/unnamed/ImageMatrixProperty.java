/*
 * Animatable property for an ImageView's image matrix; set applies the given matrix to the view,
 * while get copies the view's current matrix into one reused instance.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class ImageMatrixProperty extends Property<ImageView, Matrix> {
    public final Matrix matrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    // Returns a shared copy of the view's image matrix.
    @Override
    public final Matrix get(ImageView imageView) {
        Matrix matrixCopy = imageView.getImageMatrix();
        // Each get overwrites the same object, so callers must copy the result before calling get
        // again.
        this.matrix.set(matrixCopy);
        return this.matrix;
    }

    @Override
    public final void set(ImageView imageView, Matrix matrix) {
        imageView.setImageMatrix(matrix);
    }
}
