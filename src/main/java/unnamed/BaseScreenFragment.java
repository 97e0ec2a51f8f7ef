// Stands for androidx.fragment.app.Fragment (name used by a decompiled screen fragment).
package unnamed;

import androidx.fragment.app.Fragment;

public class BaseScreenFragment extends Fragment {
}
