package unnamed;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/** Shows a message of a fragment as a toast, posted to its view's thread. */
public final class MessageRunnable implements Runnable {
    public final Fragment fragment;
    public final String message;

    public MessageRunnable(Fragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
        }
    }
}
