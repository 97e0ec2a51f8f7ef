package unnamed;

import androidx.fragment.app.FragmentManager;

/** Stands for androidx.fragment.app.FragmentManager (field c_3 = its fragment list). */
public final class R8FragmentManager {
    public final FragmentManager manager;
    public final c_3 c_3;

    public R8FragmentManager(FragmentManager manager) {
        this.manager = manager;
        this.c_3 = new c_3(manager);
    }

    /** The manager's added fragments: g() = getFragments(). */
    public static final class c_3 {
        private final FragmentManager manager;

        c_3(FragmentManager manager) { this.manager = manager; }

        public java.util.List g() { return manager.getFragments(); }
    }
}
