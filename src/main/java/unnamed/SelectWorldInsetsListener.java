package unnamed;

import air.com.soldelin.staemme.auth.fragments.SelectWorldFragment;

import android.view.View;

public final class SelectWorldInsetsListener implements InsetsListener {
    public final SelectWorldFragment fragment;

    public SelectWorldInsetsListener(SelectWorldFragment selectWorldFragment) {
        this.fragment = selectWorldFragment;
    }

    @Override // unnamed.InsetsListener
    public final WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState windowInsetsState) {
        SelectWorldBinding selectWorldBinding = this.fragment.binding;
        View root = selectWorldBinding.root;
        int top = windowInsetsState.impl.getInsetsIgnoringVisibility(128).top;
        root.setPadding(root.getPaddingLeft(), top, root.getPaddingRight(), root.getPaddingBottom());
        return WindowInsetsState.CONSUMED;
    }
}
