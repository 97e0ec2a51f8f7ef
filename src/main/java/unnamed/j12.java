// Stands for androidx.appcompat.app.AlertDialog.Builder under R8 member names: a.f = message, d = positive button,
// c = negative button, a() = create.
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class j12 extends AlertDialog.Builder {
    public static final class Params {
        public CharSequence f;
    }

    public final Params a = new Params();

    public j12(Context context) {
        super(context);
    }

    public j12 d(CharSequence text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
        return this;
    }

    public j12 c(CharSequence text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog a() {
        setMessage(a.f);
        return create();
    }
}
