/*
 * Binds the activity_game layout to typed fields: inflate inflates the layout, bind casts its root
 * to FrameLayout, and the constructor looks up the bottom navigation, the notification text, the
 * fragment container and the fullscreen container by id under that root.
 */
package air.com.soldelin.staemme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import air.com.soldelin.staemme.R;

/** View binding of layout activity_game (GameActivity). */
public final class ActivityGameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final FrameLayout mainContent;
    @NonNull
    public final FragmentContainerView rootFragmentContainer;
    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final TextView notification;
    @NonNull
    public final FrameLayout fullscreenContainer;

    private ActivityGameBinding(FrameLayout root) {
        this.root = root;
        // mainContent is the root view itself, so both fields refer to the same FrameLayout.
        this.mainContent = root;
        this.rootFragmentContainer = root.findViewById(R.id.rootFragmentContainer);
        this.bottomNavigation = root.findViewById(R.id.bottom_navigation);
        this.notification = root.findViewById(R.id.notification);
        this.fullscreenContainer = root.findViewById(R.id.fullscreen_container);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the caller must attach the returned
        // root, for example through setContentView.
        return bind(inflater.inflate(R.layout.activity_game, null, false));
    }

    @NonNull
    public static ActivityGameBinding bind(@NonNull View view) {
        // A view that is not a FrameLayout makes this cast throw ClassCastException.
        return new ActivityGameBinding((FrameLayout) view);
    }
}
