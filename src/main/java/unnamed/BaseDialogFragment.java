// Stands for androidx.fragment.app.DialogFragment (name used by decompiled dialog fragments).
package unnamed;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
    public final android.content.res.Resources getFragmentResources() { return getResources(); }
    public final androidx.fragment.app.FragmentActivity getHostActivity() { return getActivity(); }
    /** DialogFragment's dismiss (allowStateLoss: dismissAllowingStateLoss). */
    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) { if (allowStateLoss) dismissAllowingStateLoss(); else dismiss(); }
}
