package air.com.soldelin.staemme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.host.AndroidSystem;
import stubs.host.FacebookSignIn;
import stubs.server.Facebook;
import stubs.server.StubServer;

/**
 * The start command: starts the stand-in servers (stubs/server) with one known player (-Dplayer=name:password,
 * default player:secret, who is also a Facebook user of that name for "Play with Facebook"), launches the launcher activity under Robolectric against them and runs a script of user steps given as -Dsteps, separated by ';':
 * {@code type:<view id>=<text>}, {@code tap:<view id>}, {@code back}, {@code rotate}, {@code wait:<ms>}.
 * -Dtablet runs it on a tablet-sized screen (sw800dp).
 * After each step it prints the screen: activity, fragments and visible text.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    private StubServer server;
    private Facebook.User facebookUser;

    @Test
    public void run() throws Exception {
        if (Boolean.getBoolean("tablet")) RuntimeEnvironment.setQualifiers("sw800dp-w800dp-h1280dp");
        AndroidSystem.startProviders();
        server = StubServer.start(Integer.getInteger("stub.port", 0));
        System.setProperty("stub.server.url", server.baseUrl());
        String[] player = System.getProperty("player", "player:secret").split(":", 2);
        // The player also signs in with Facebook: a Facebook user of the same name and email, linked to the player.
        facebookUser = server.facebook.addUser(player[0], player[0] + "@example.org");
        server.master.addPlayer(player[0], player[1], player[0] + "@example.org").facebookId = facebookUser.id;
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        launch.setClassName("air.com.soldelin.staemme", "air.com.soldelin.staemme.splash.SplashActivity");
        open(launch);
        settle(1000);
        print("start");
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            perform(step);
            settle(step.startsWith("wait:") ? Long.parseLong(step.substring(5)) : 500);
            print(step);
        }
    }

    private Activity current() {
        return activities.peek().get();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        activities.push(Robolectric.buildActivity(type, intent).setup());
    }

    private void perform(String step) {
        if (step.equals("back")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) dialog.cancel();
            else if (current() instanceof ComponentActivity) ((ComponentActivity) current()).getOnBackPressedDispatcher().onBackPressed();
            else current().onBackPressed();
            return;
        }
        if (step.equals("rotate")) {
            boolean portrait = current().getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT;
            RuntimeEnvironment.setQualifiers(portrait ? "+land" : "+port");
            activities.peek().configurationChange();
            return;
        }
        if (step.startsWith("wait:")) return;
        String target = step.substring(step.indexOf(':') + 1);
        String text = null;
        if (step.startsWith("type:")) {
            text = target.substring(target.indexOf('=') + 1);
            target = target.substring(0, target.indexOf('='));
        }
        int id = current().getResources().getIdentifier(target, "id", current().getPackageName());
        View view = find(id);
        if (view == null) throw new IllegalStateException("no view " + target + " on screen");
        if (text != null) ((EditText) view).setText(text);
        else view.performClick();
    }

    private View find(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) return dialog.findViewById(id);
        return current().findViewById(id);
    }

    /** Lets the main thread and the background work (network calls, coroutines) run for a while. */
    private void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(current()).getNextStartedActivity();
            // A Facebook sign-in started by the app is answered by the Facebook stand-in as the seeded user.
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals("com.facebook.FacebookActivity")) {
                FacebookSignIn.signIn(current(), server.facebook, facebookUser);
            } else if (next != null && next.getComponent() != null) open(next);
            while (activities.size() > 1 && current().isFinishing()) activities.pop();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void print(String step) {
        StringBuilder out = new StringBuilder("== after ").append(step).append('\n');
        out.append("activity: ").append(current().getClass().getName()).append('\n');
        if (current() instanceof FragmentActivity) {
            List<String> names = new ArrayList<>();
            fragments(((FragmentActivity) current()).getSupportFragmentManager().getFragments(), names);
            out.append("fragments: ").append(names).append('\n');
        }
        List<String> texts = new ArrayList<>();
        texts(current().getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) texts(dialog.getWindow().getDecorView(), texts);
        out.append("text: ").append(texts);
        System.out.println(out);
    }

    private void fragments(List<Fragment> list, List<String> names) {
        for (Fragment fragment : list) {
            if (!fragment.isVisible()) continue;
            names.add(fragment.getClass().getSimpleName());
            fragments(fragment.getChildFragmentManager().getFragments(), names);
        }
    }

    private void texts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText) text = ((EditText) view).getHint();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
