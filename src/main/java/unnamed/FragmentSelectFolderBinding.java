/*
 * Builds the folder picker's binding in two steps. inflate inflates fragment_select_folder and
 * passes the result to bind, which finds each child by id and wraps the layout_progress frame in
 * the nested Loading holder. The fields are final, so one binding describes one inflated view
 * tree.
 */
package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.reports.InterceptableTouchRV;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

/**
 * Views of fragment_select_folder (the report folder picker): back, title, edit and add buttons,
 * the folder list and the progress overlay.
 */
public final class FragmentSelectFolderBinding {
    public final LinearLayout root;
    public final TextView btnBack;
    public final TextView title;
    public final TextView btnEdit;
    public final View btnAdd;
    public final InterceptableTouchRV rv;
    public final Loading loading;

    /** The progress overlay (layout_progress). */
    public static final class Loading {
        public final FrameLayout progress;

        public Loading(FrameLayout progress) {
            this.progress = progress;
        }
    }

    public FragmentSelectFolderBinding(LinearLayout root, TextView btnBack, TextView title, TextView btnEdit, View btnAdd,
            InterceptableTouchRV rv, Loading loading) {
        this.root = root;
        this.btnBack = btnBack;
        this.title = title;
        this.btnEdit = btnEdit;
        this.btnAdd = btnAdd;
        this.rv = rv;
        this.loading = loading;
    }

    public final LinearLayout getRoot() {
        return root;
    }

    public static FragmentSelectFolderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns parent rather than the new layout, and
        // bind then casts and searches that parent. With false it returns the inflated
        // LinearLayout.
        View view = inflater.inflate(R.layout.fragment_select_folder, parent, attachToParent);
        return bind(view);
    }

    public static FragmentSelectFolderBinding bind(View view) {
        // The root must be a LinearLayout, or the cast throws ClassCastException. Each
        // findChildViewById searches the view's children, and a missing id leaves that field null,
        // since nothing is checked here.
        return new FragmentSelectFolderBinding((LinearLayout) view,
                (TextView) ViewBindings.findChildViewById(view, R.id.btn_back),
                (TextView) ViewBindings.findChildViewById(view, R.id.tv_title),
                (TextView) ViewBindings.findChildViewById(view, R.id.btn_edit),
                ViewBindings.findChildViewById(view, R.id.btn_add),
                (InterceptableTouchRV) ViewBindings.findChildViewById(view, R.id.rv),
                new Loading((FrameLayout) ViewBindings.findChildViewById(view, R.id.layout_progress)));
    }
}
