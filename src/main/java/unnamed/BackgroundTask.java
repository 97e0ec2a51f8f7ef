/*
 * Runs one of two jobs chosen by kind. Kind 0 has a RequestHandler process a receiver and bundle,
 * then report either the bundle or the RequestException it threw. Any other kind hands a thread
 * pool to an EmojiCompat metadata loader. The three Object fields are cast differently per kind,
 * so the constructor arguments must match the kind given.
 */
package unnamed;

import android.os.Bundle;

import androidx.emoji2.text.EmojiCompatInitializer;

import java.util.concurrent.ThreadPoolExecutor;

public final class BackgroundTask implements Runnable {
    /**
     * Chooses the branch in run: 0 takes the request path, and every other value takes the emoji
     * path.
     */
    public final int kind;
    public final Object target;
    public final Object callback;
    public final Object extra;

    public BackgroundTask(Object target, Object callback, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    RequestHandler handler = (RequestHandler) this.target;
                    ResultDispatcher.Receiver receiver = (ResultDispatcher.Receiver) this.callback;
                    Bundle extras = (Bundle) this.extra;
                    try {
                        handler.handle(receiver, extras);
                        // On success the bundle is delivered with a null error. Only
                        // RequestException is caught, so other exceptions from handle or deliver
                        // leave run.
                        handler.deliver(receiver, extras, null);
                    } catch (RequestException e) {
                        handler.deliver(receiver, null, e);
                    }
                    return;
                }
            default:
                {
                    EmojiCompatInitializer.b loader = (EmojiCompatInitializer.b) this.target;
                    androidx.emoji2.text.d.h loaderCallback = (androidx.emoji2.text.d.h) this.callback;
                    ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.extra;
                    try {
                        // A null result is turned into an exception so that the catch below
                        // reports it like any other failure.
                        androidx.emoji2.text.d.c config = androidx.emoji2.text.a.a(loader.a);
                        if (config == null) {
                            throw new RuntimeException("EmojiCompat font provider not available on this device.");
                        }
                        androidx.emoji2.text.g.b metadataLoader = (androidx.emoji2.text.g.b) config.a;
                        // The executor is stored while holding the lock on metadataLoader.d.
                        synchronized (metadataLoader.d) {
                            metadataLoader.f = threadPoolExecutor;
                        }
                        config.a.a(new androidx.emoji2.text.e(loaderCallback, threadPoolExecutor));
                    } catch (Throwable th) {
                        // Any failure, including the missing-config case, goes to loaderCallback,
                        // and the pool is then shut down.
                        loaderCallback.a(th);
                        threadPoolExecutor.shutdown();
                    }
                    return;
                }
        }
    }
}
