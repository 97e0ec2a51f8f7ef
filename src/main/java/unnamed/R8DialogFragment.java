package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

/**
 * Stands for androidx.appcompat.app.AppCompatDialogFragment under the R8 member names the decompiled subclass uses:
 * U = onCreate, V = onCreateView, W = onDestroy, X = onDestroyView, i0 = onViewCreated, y0 = onCreateDialog,
 * A0 = setStyle, B = getActivity, C = getChildFragmentManager, E = getLayoutInflater, J = getViewLifecycleOwner,
 * l0 = requireActivity; fields m = arguments, p0 = dialog, M = view, K = the framework's "super called" flag.
 */
public class R8DialogFragment extends AppCompatDialogFragment {
    public Bundle m;
    public Dialog p0;
    public View M;
    public boolean K;

    public void U(Bundle bundle) { super.onCreate(bundle); }

    public View V(LayoutInflater inflater, ViewGroup container, Bundle bundle) { return super.onCreateView(inflater, container, bundle); }

    public void W() { }

    public void X() { }

    public void i0(View view, Bundle bundle) { }

    public Dialog y0(Bundle bundle) { return super.onCreateDialog(bundle); }

    @Override
    public void onCreate(Bundle bundle) { m = getArguments(); U(bundle); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) { return V(inflater, container, bundle); }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        m = getArguments();
        p0 = getDialog();
        M = view;
        i0(view, bundle);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) { return y0(bundle); }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        M = getView();
        X();
        M = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        W();
    }

    public final void A0(int style, int theme) { setStyle(style, theme); }

    public final Activity B() { return getActivity(); }

    public final R8FragmentManager C() { return new R8FragmentManager(getChildFragmentManager()); }

    public final LayoutInflater E() { return getLayoutInflater(); }

    public final LifecycleOwner J() { return getViewLifecycleOwner(); }

    public final FragmentActivity l0() { return requireActivity(); }
}
