package unnamed;

import androidx.fragment.app.Fragment;

import dagger.android.support.AndroidSupportInjection;

/** Stands for dagger.android.support.AndroidSupportInjection (name used by decompiled fragments). */
public final class FragmentInjector {
    public static void inject(Fragment fragment) { AndroidSupportInjection.inject(fragment); }
}
