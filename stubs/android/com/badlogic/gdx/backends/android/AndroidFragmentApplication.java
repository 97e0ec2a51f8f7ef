package com.badlogic.gdx.backends.android;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.badlogic.gdx.ApplicationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for libGDX's Android backend (com.badlogicgames.gdx:gdx-backend-android, not served by the
 * registry): the fragment that hosts a libGDX ApplicationListener on a GL surface. There is no GPU
 * under Robolectric, so this stand-in shows an empty view, never starts the listener, and keeps the
 * runnables posted to the drawing thread in pendingRunnables without running them (they would
 * touch GL, which is missing).
 */
public class AndroidFragmentApplication extends Fragment {
    public ApplicationListener listener;
    public final List<Runnable> pendingRunnables = new ArrayList<>();

    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        return new FrameLayout(requireContext());
    }

    public void postRunnable(Runnable runnable) {
        synchronized (pendingRunnables) {
            pendingRunnables.add(runnable);
        }
    }
}
