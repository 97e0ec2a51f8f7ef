package unnamed;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import l.TuplePair;

/** Stands for androidx.core.os.BundleKt: bundleOf (of takes every pair type the callers use). */
public final class Bundles {
    public static Bundle bundleOf(TuplePair[] pairs) {
        return of(pairs);
    }

    public static Bundle of(Tuples.Pair2[] pairs) {
        Pair[] converted = new Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            converted[i] = new Pair(pairs[i].first, pairs[i].second);
        }
        return BundleKt.bundleOf(converted);
    }
}
