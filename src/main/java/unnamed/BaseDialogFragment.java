// Stands for androidx.fragment.app.DialogFragment (name used by decompiled dialog fragments).
package unnamed;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
}
