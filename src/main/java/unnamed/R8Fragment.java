// Stands for androidx.fragment.app.Fragment under the R8 member names a decompiled subclass uses: R onActivityResult, U onCreate, V onCreateView, X onDestroyView, i0 onViewCreated, B getActivity, J getViewLifecycleOwner, l0 requireActivity, K the flag its super body sets.
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

public class R8Fragment extends Fragment {
    public boolean K;

    public void R(int requestCode, int resultCode, Intent data) { super.onActivityResult(requestCode, resultCode, data); }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { R(requestCode, resultCode, data); }

    public void U(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

    @Override
    public void onCreate(Bundle savedInstanceState) { U(savedInstanceState); }

    public View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return super.onCreateView(inflater, container, savedInstanceState); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return V(inflater, container, savedInstanceState); }

    /** The base body only sets K; a subclass's X replaces it, after the framework's own onDestroyView has run. */
    public void X() { this.K = true; }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        X();
    }

    public void i0(View view, Bundle savedInstanceState) { super.onViewCreated(view, savedInstanceState); }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) { i0(view, savedInstanceState); }

    public final FragmentActivity B() { return getActivity(); }

    public final LifecycleOwner J() { return getViewLifecycleOwner(); }

    public final FragmentActivity l0() { return requireActivity(); }
}
