package unnamed;

import android.view.View;

import air.com.soldelin.staemme.game.village.GameVM;

/** Click listener of a native-screen action; the kind picks it. Kind 4: the dialog's close button closes the native screen. */
public final class IndexedActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IndexedActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 4) {
            ((GameVM) ((NativeVillageFragment) target).viewModel.getValue()).closeNativeScreen();
        }
    }
}
