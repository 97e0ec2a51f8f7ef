package unnamed;

import androidx.fragment.app.Fragment;

/** Stands for androidx.fragment.app.Fragment (name used by decompiled fragments). */
public class BaseFragment2 extends Fragment {
}
