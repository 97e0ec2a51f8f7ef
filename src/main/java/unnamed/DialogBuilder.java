package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Stands for androidx.appcompat.app.AlertDialog.Builder; callers set the message (and title) through
 * the fields of builder/params (one object), applied when the dialog is created.
 */
public class DialogBuilder extends AlertDialog.Builder {
    public static final class Params {
        public CharSequence message;
        public CharSequence title;
    }

    public final Params params = new Params();
    public final Params builder = params;

    public DialogBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialog create() {
        if (params.message != null) {
            setMessage(params.message);
        }
        if (params.title != null) {
            setTitle(params.title);
        }
        return super.create();
    }
}
