package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * A list row's holder that keeps its root view, with a main-thread scope for the row's own jobs
 * (e.g. the headquarters rows' countdowns, cancelled when the row is rebound or recycled).
 */
public class ViewHolderBase extends RecyclerView.ViewHolder {
    public final View rootView;
    public final CoroutineScope coroutineScope = CoroutineScopeKt.MainScope();

    public ViewHolderBase(View view) {
        super(view);
        this.rootView = view;
    }
}
