/*
 * Wraps an InputContentInfo in a nested holder that the outer object carries; both only keep the
 * reference given to their constructor and do no work of their own.
 */
package unnamed;

import android.view.inputmethod.InputContentInfo;

public final class InputContentHolder {
    public final InputContentInfoHolder info;

    public static final class InputContentInfoHolder {
        public final InputContentInfo contentInfo;

        public InputContentInfoHolder(InputContentInfo contentInfo) {
            this.contentInfo = contentInfo;
        }
    }

    public InputContentHolder(InputContentInfoHolder info) {
        this.info = info;
    }
}
