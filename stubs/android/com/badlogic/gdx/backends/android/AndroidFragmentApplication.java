package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for libGDX's Android backend (com.badlogicgames.gdx:gdx-backend-android, not served by the
 * registry): the fragment that hosts a libGDX ApplicationListener on a GL surface. There is no GPU under
 * Robolectric, so it draws nothing: once its view is laid out it runs the listener on its own drawing
 * thread as the backend does (create, resize to the view's size, then each frame the runnables posted
 * with postRunnable and render), with Gdx.gl a GL that does nothing (shaders compile, buffers and
 * textures get ids), libGDX's own native buffer helpers (gdx-platform), Gdx.files.internal reading the
 * app's assets, and Gdx.input fed by the view's touch events (a click on the view is a tap at its centre).
 */
public class AndroidFragmentApplication extends Fragment {
    public ApplicationListener listener;
    public final List<Runnable> pendingRunnables = new ArrayList<>();
    private volatile boolean running;
    private volatile int width;
    private volatile int height;
    private InputProcessor processor;
    private int touchX;
    private int touchY;
    private boolean touched;
    private long eventTime;
    private long frame;
    private float delta;

    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        GdxNativesLoader.load();
        Context context = requireContext();
        FrameLayout view = new FrameLayout(context);
        view.setOnTouchListener((v, e) -> {
            touch(e.getActionMasked(), e.getX(), e.getY(), e.getEventTime());
            return true;
        });
        view.setOnClickListener(v -> {
            touch(MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, android.os.SystemClock.uptimeMillis());
            touch(MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, android.os.SystemClock.uptimeMillis());
        });
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            width = r - l;
            height = b - t;
            if (width > 0 && height > 0 && !running) {
                start(context);
            }
        });
        return view;
    }

    public void postRunnable(Runnable runnable) {
        synchronized (pendingRunnables) {
            pendingRunnables.add(runnable);
        }
    }

    /** A touch on the view reaches the input processor on the drawing thread, as the backend's input queue does. */
    private void touch(int action, float x, float y, long millis) {
        postRunnable(() -> {
            touchX = (int) x;
            touchY = (int) y;
            eventTime = millis * 1_000_000L;
            touched = action != MotionEvent.ACTION_UP;
            if (processor == null) {
                return;
            }
            if (action == MotionEvent.ACTION_DOWN) {
                processor.touchDown(touchX, touchY, 0, Input.Buttons.LEFT);
            } else if (action == MotionEvent.ACTION_UP) {
                processor.touchUp(touchX, touchY, 0, Input.Buttons.LEFT);
            } else if (action == MotionEvent.ACTION_MOVE) {
                processor.touchDragged(touchX, touchY, 0);
            }
        });
    }

    private void start(Context context) {
        running = true;
        Application app = proxy(Application.class, context);
        Gdx.app = app;
        Gdx.graphics = proxy(Graphics.class, context);
        Gdx.input = proxy(Input.class, context);
        Gdx.files = proxy(Files.class, context);
        Gdx.gl = Gdx.gl20 = proxy(GL20.class, context);
        Thread thread = new Thread(() -> {
            listener.create();
            int w = 0;
            int h = 0;
            long last = System.nanoTime();
            // The thread ends with the fragment, or when another map took over libGDX's globals.
            while (running && Gdx.app == app) {
                if (w != width || h != height) {
                    w = width;
                    h = height;
                    listener.resize(w, h);
                }
                List<Runnable> runnables;
                synchronized (pendingRunnables) {
                    runnables = new ArrayList<>(pendingRunnables);
                    pendingRunnables.clear();
                }
                for (Runnable r : runnables) {
                    r.run();
                }
                long now = System.nanoTime();
                delta = (now - last) / 1e9f;
                last = now;
                frame++;
                listener.render();
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    break;
                }
            }
            listener.pause();
            listener.dispose();
        }, "GLThread");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    private <T> T proxy(Class<T> type, Context context) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            String name = method.getName();
            Class<?> r = method.getReturnType();
            switch (name) {
                case "hashCode": return System.identityHashCode(self);
                case "equals": return self == args[0];
                case "toString": return "stand-in " + type.getSimpleName();
                case "postRunnable": postRunnable((Runnable) args[0]); return null;
                case "getType": return type == Application.class ? Application.ApplicationType.Android : type == Graphics.class ? Graphics.GraphicsType.AndroidGL : null;
                case "getApplicationListener": return listener;
                case "getGraphics": return Gdx.graphics;
                case "getInput": return Gdx.input;
                case "getFiles": return Gdx.files;
                case "log": case "error": case "debug": Log.d(String.valueOf(args[0]), String.valueOf(args[1])); return null;
                case "getWidth": case "getBackBufferWidth": return type == Graphics.class ? width : 0;
                case "getHeight": case "getBackBufferHeight": return type == Graphics.class ? height : 0;
                case "getDeltaTime": return delta;
                case "getFrameId": return frame;
                case "getGL20": return Gdx.gl20;
                // One finger: pointer 0 only.
                case "getX": return args == null || (int) args[0] == 0 ? touchX : 0;
                case "getY": return args == null || (int) args[0] == 0 ? touchY : 0;
                case "isTouched": return touched && (args == null || (int) args[0] == 0);
                case "getCurrentEventTime": return eventTime;
                case "setInputProcessor": processor = (InputProcessor) args[0]; return null;
                case "getInputProcessor": return processor;
                case "internal": return asset(context, (String) args[0]);
                case "glGetError": return 0;
                case "glGetShaderiv": case "glGetProgramiv":
                    // Shaders compile and link; programs have no attributes or uniforms to list.
                    ((IntBuffer) args[2]).put(0, (int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS ? 1 : 0);
                    return null;
                default:
                    // Ids (shaders, programs, buffers, textures) are 1; everything else draws nothing.
                    return r == int.class ? (type == GL20.class ? 1 : 0) : r == boolean.class ? false : r == float.class ? 0f
                            : r == long.class ? 0L : r == String.class ? "" : null;
            }
        });
    }

    /** An internal file: read from the app's assets, as the backend's internal files are. */
    private static FileHandle asset(Context context, String path) {
        return new FileHandle(new File(path), com.badlogic.gdx.Files.FileType.Internal) {
            @Override
            public InputStream read() {
                try {
                    return context.getAssets().open(file.getPath());
                } catch (IOException e) {
                    throw new com.badlogic.gdx.utils.GdxRuntimeException("No asset " + file.getPath(), e);
                }
            }

            @Override
            public FileHandle child(String name) {
                return asset(context, new File(file, name).getPath());
            }

            @Override
            public FileHandle parent() {
                return asset(context, file.getParent() == null ? "" : file.getParent());
            }

            @Override
            public boolean exists() {
                return true;
            }
        };
    }
}
