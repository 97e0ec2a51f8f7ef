/*
 * Keeps the stored start, top and end padding and adds as3Var.a() to the stored bottom padding,
 * returning the insets unchanged; for example, bottom 16 with a() of 48 gives 64.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class PaddingInsetsListener implements yb2 {
    public final xo3.a paddings;

    public PaddingInsetsListener(mq owner, xo3.a aVar) {
        this.paddings = aVar;
    }

    @Override
    public final as3 e(View view, as3 as3Var) {
        xo3.a aVar = this.paddings;
        int i = aVar.a;
        int i2 = aVar.b;
        int i3 = aVar.c;
        int i4 = aVar.d + as3Var.a();
        WeakHashMap<View, po3> weakHashMap = jn3.a_4;
        view.setPaddingRelative(i, i2, i3, i4);
        return as3Var;
    }
}
