package unnamed;

import androidx.fragment.app.Fragment;

import dagger.android.support.AndroidSupportInjection;

/** Stands for dagger.android.support.AndroidSupportInjection: h = inject. */
public final class s8 {
    public static void h(Fragment fragment) { AndroidSupportInjection.inject(fragment); }
}
