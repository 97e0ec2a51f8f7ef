package unnamed;

import android.content.Intent;

import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.auth.activity.AuthActivity;

/**
 * Posted to the main thread by GameApp.onSessionEnded when the server answered "invalidsession": opens the auth
 * screens in a fresh task; the "invalidsession" extra makes AuthActivity show the session-expired message.
 */
public final class SessionEndRunnable implements Runnable {
    public final GameApp app;

    public SessionEndRunnable(GameApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        Intent intent = new Intent(app, AuthActivity.class);
        intent.putExtra("invalidsession", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app.startActivity(intent);
    }
}
