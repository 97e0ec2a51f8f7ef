package unnamed;

import android.os.Bundle;

/** Stands for androidx.core.os.BundleKt: a = bundleOf (pairs given as l.l_2). */
public final class js {
    public static Bundle a(l.l_2[] pairs) {
        return Bundles.of(pairs);
    }
}
