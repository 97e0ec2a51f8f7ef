/*
 * Abstract dialog base that only adds an inflater plus height and width fields.
 */
package unnamed;

import android.view.LayoutInflater;

public abstract class BaseInflaterDialog extends BaseDialog {
    public LayoutInflater inflater;

    public int height;

    public int width;
}
