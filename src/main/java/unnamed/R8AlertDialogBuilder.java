// Stands for androidx.appcompat.app.AlertDialog.Builder under R8 member names: a.f = message, d = positive button,
// c = negative button, a() = create.
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class R8AlertDialogBuilder extends AlertDialog.Builder {
    public static final class Params {
        public CharSequence f;
    }

    /**
     * The message waits here instead of being set at once, so a.f may change at any time before
     * a().
     */
    public final Params a = new Params();

    public R8AlertDialogBuilder(Context context) {
        super(context);
    }

    /**
     * Returns this builder, typed as this class, so calls to d, c and a() can be chained.
     */
    public R8AlertDialogBuilder d(CharSequence text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
        return this;
    }

    public R8AlertDialogBuilder c(CharSequence text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog a() {
        // If a.f was never set, setMessage gets null and the dialog shows no message text.
        setMessage(a.f);
        return create();
    }
}
