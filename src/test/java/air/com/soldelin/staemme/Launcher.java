package air.com.soldelin.staemme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.RemoteMessage;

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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.host.AndroidKeyStore;
import stubs.host.AndroidSystem;
import stubs.host.AndroidWebView;
import stubs.host.FacebookSignIn;
import stubs.host.PlayStore;
import stubs.server.Facebook;
import stubs.server.StubServer;

/**
 * The start command: starts the stand-in servers (stubs/server) with one known player (-Dplayer=name:password,
 * default player:secret, who is also a Facebook user of that name for "Play with Facebook"), launches the launcher
 * activity under Robolectric against them and runs a script of user steps given as -Dsteps, separated by ';':
 * {@code type:<view id>=<text>}, {@code enter:<view id>}, {@code tap:<view id>}, {@code tapText:<text>}, {@code tapIcon:<drawable>},
 * {@code tapMap:<x>|<y>}, {@code back}, {@code rotate}, {@code launch}, {@code wait:<ms>},
 * {@code link:<url or /path>}, {@code js:<Name>.<method>=<arg>|<arg>}, {@code push:<key>=<value>|...}, {@code tapNotification},
 * {@code scroll:<view id>[=up]}.
 * -Dtablet runs it on a tablet-sized screen (sw800dp); -Dsession=<seconds> ends the worlds' sessions after that long. The device has its key store, the Play Store (answering unpaid) and a web view that loads the pages (stubs/host).
 * After each step it prints the screen: activity, fragments and visible text, each dialog showing (newest first; steps act on them first)
 * and each toast shown since the last step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidWebView.class)
public class Launcher {
    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    /** The activities stopped under the one on top (each resumes when it is on top again). */
    private final java.util.Set<ActivityController<? extends Activity>> stopped = new java.util.HashSet<>();
    private StubServer server;
    private Facebook.User facebookUser;
    private PlayStore store;
    private int toastsPrinted;
    /** Links the app opened outside itself (a browser's custom tab) since the last print. */
    private final List<String> outside = new ArrayList<>();

    @Test
    public void run() throws Exception {
        if (Boolean.getBoolean("tablet")) RuntimeEnvironment.setQualifiers("sw800dp-w800dp-h1280dp");
        AndroidSystem.startProviders();
        AndroidKeyStore.install();
        store = PlayStore.install();
        server = StubServer.start(Integer.getInteger("stub.port", 0));
        System.setProperty("stub.server.url", server.baseUrl());
        String[] player = System.getProperty("player", "player:secret").split(":", 2);
        // The player also signs in with Facebook: a Facebook user of the same name and email, linked to the player.
        facebookUser = server.facebook.addUser(player[0], player[0] + "@example.org");
        server.master.addPlayer(player[0], player[1], player[0] + "@example.org").facebookId = facebookUser.id;
        // Two other players on World 1 (the world's tribe; each befriends the one who joined before): villages on the map, contacts.
        for (String other : new String[]{"neighbour", "rival"}) server.worlds.get("en1").join(server.master.addPlayer(other, "secret", other + "@example.org"));
        // -Dsession=<seconds>: the worlds' sessions end after that long (a game call then answers invalidsession).
        for (stubs.server.GameWorld world : server.worlds.values()) world.sessionSeconds = Long.getLong("session", 0);
        perform("launch");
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

    /**
     * Starts the activity as Android does: FLAG_ACTIVITY_CLEAR_TASK first finishes and destroys the whole task; else
     * the activity on top pauses, and stops once the new one shows.
     */
    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!activities.isEmpty() && current().isDestroyed()) activities.pop(); // the last one, destroyed, kept for the print
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && !activities.isEmpty() && current().getClass() == type) {
            activities.peek().newIntent(intent);
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> task : activities) task.get().finish();
            sweep();
            activities.clear();
        }
        ActivityController<? extends Activity> under = activities.peek();
        if (under != null) under.pause();
        activities.push(Robolectric.buildActivity(type, intent).setup());
        if (under != null) stopped.add(under.stop());
    }

    /**
     * Destroys each finishing activity wherever it stands in the stack; the one then on top resumes. When none is
     * left, the last stays listed (destroyed) for the screen's print.
     */
    private void sweep() {
        ActivityController<? extends Activity> top = activities.peek();
        List<ActivityController<? extends Activity>> ending = new ArrayList<>();
        for (ActivityController<? extends Activity> a : activities) if (a.get().isFinishing() && !a.get().isDestroyed()) ending.add(a);
        if (ending.isEmpty()) return;
        if (ending.contains(top)) top.pause();
        activities.removeAll(ending);
        if (!activities.isEmpty() && stopped.remove(activities.peek())) activities.peek().restart().start().resume();
        for (ActivityController<? extends Activity> a : ending) (stopped.remove(a) ? a : a.stop()).destroy();
        if (activities.isEmpty()) activities.push(top);
    }

    private void perform(String step) throws Exception {
        if (step.equals("launch")) { // the user goes Home and taps the app's icon: its task comes back, else the launcher intent starts anew
            sweep();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            if (activities.isEmpty() || current().isDestroyed()) open(launch.setClassName("air.com.soldelin.staemme", "air.com.soldelin.staemme.splash.SplashActivity"));
            else activities.peek().pause().stop().restart().start().resume();
            return;
        }
        if (step.startsWith("scroll:")) { // a swipe on the list (a view id): it moves down by its height (=up: up), showing the rows there
            String[] list = step.substring(7).split("=");
            View view = find(step, v -> v.getId() == current().getResources().getIdentifier(list[0], "id", current().getPackageName()));
            view.scrollBy(0, list.length > 1 && list[1].equals("up") ? -view.getHeight() : view.getHeight());
            return;
        }
        if (step.equals("back")) {
            if (!dialogs().isEmpty()) dialogs().get(0).onBackPressed(); // the dialog's Back: it cancels only a cancelable dialog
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
        if (step.equals("tapNotification")) {
            List<Notification> shown = shadowOf((NotificationManager) current().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
            shown.get(shown.size() - 1).contentIntent.send();
            return;
        }
        String kind = step.substring(0, step.indexOf(':'));
        String target = step.substring(step.indexOf(':') + 1);
        String value = target.contains("=") ? target.substring(target.indexOf('=') + 1) : null;
        if (value != null) target = target.substring(0, target.indexOf('='));
        switch (kind) {
            case "wait": return;
            case "push": // Firebase delivers the message to the app's messaging service, which then stops.
                Bundle data = new Bundle();
                for (String pair : step.substring(5).split("\\|")) data.putString(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class).create();
                service.get().onMessageReceived(new RemoteMessage(data));
                service.destroy();
                return;
            case "link":
                AndroidWebView.link(topWeb(step), step.substring(5));
                return;
            case "js":
                AndroidWebView.call(find(step, v -> v instanceof WebView), target.substring(0, target.indexOf('.')),
                        target.substring(target.indexOf('.') + 1), value == null ? new String[0] : value.split("\\|"));
                return;
            case "tapMap": // a tap on the screen where the map shows field x|y: the field's centre less the camera's, over its zoom, from the map's centre
                View map = ((ViewGroup) find(step, v -> v.getId() == air.com.soldelin.staemme.R.id.mapContainer)).getChildAt(0);
                unnamed.MapScreen screen = ((unnamed.ViewFragment) androidx.fragment.app.FragmentManager.findFragment(map)).viewModel;
                unnamed.MapScreen.MapDataSource.Size field = screen.getSmallOption().getTileSize();
                int offset = screen.getWorldMapView().pageOffset;
                int[] at = new int[2];
                map.getLocationInWindow(at);
                float x = at[0] + map.getWidth() / 2f + ((Integer.parseInt(target.split("\\|")[0]) - offset + 0.5f) * field.getWidth() - screen.getCamera().position.x) / screen.getCamera().zoom;
                float y = at[1] + map.getHeight() / 2f + ((Integer.parseInt(target.split("\\|")[1]) - offset + 0.5f) * field.getHeight() - screen.getCamera().position.y) / screen.getCamera().zoom;
                long t = android.os.SystemClock.uptimeMillis();
                current().getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                current().getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
                return;
            case "tapIcon": // the image button that shows this drawable (the map's village menu)
                tap(find(step, v -> step.substring(8).equals(icon(v))), step);
                return;
            case "tapText":
                // The first such text that can be tapped, not a field's (a dialog's title may read as its button).
                tap(clickable(find(step, v -> v instanceof TextView && !(v instanceof EditText) && step.substring(8).equals(((TextView) v).getText().toString()) && clickable(v) != null)), step);
                return;
            default:
                int id = current().getResources().getIdentifier(target, "id", current().getPackageName());
                if (kind.equals("type")) ((EditText) find(step, v -> step.startsWith("type:=") ? v instanceof EditText : v.getId() == id)).setText(value);
                else if (kind.equals("enter")) {
                    TextView input = find(step, v -> v.getId() == id);
                    input.onEditorAction(input.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
                }
                else tap(clickable(find(step, v -> v.getId() == id)), step);
        }
    }

    /** The view or its nearest clickable parent, or null. */
    private static View clickable(View view) {
        while (view != null && !view.isClickable()) view = view.getParent() instanceof View ? (View) view.getParent() : null;
        return view;
    }

    /** A tap on a disabled view does nothing, as on a device. */
    private void tap(View view, String step) {
        if (view == null) throw new IllegalStateException(step + ": nothing to tap");
        if (view.isEnabled()) view.performClick();
    }

    /** The dialogs showing over the current activity, newest (topmost) first. */
    private List<Dialog> dialogs() {
        List<Dialog> shown = ShadowDialog.getShownDialogs(), showing = new ArrayList<>();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) owner = ((android.content.ContextWrapper) owner).getBaseContext();
            if (owner == current() && shown.get(i).isShowing() && !showing.contains(shown.get(i))) showing.add(shown.get(i));
        }
        return showing;
    }

    /** The first visible view on screen (the dialogs showing, newest first, then the activity) that matches. */
    @SuppressWarnings("unchecked")
    private <T extends View> T find(String step, java.util.function.Predicate<View> match) {
        List<View> views = new ArrayList<>();
        for (Dialog dialog : dialogs()) views(dialog.getWindow().getDecorView(), views);
        views(current().getWindow().getDecorView(), views);
        for (View view : views) {
            if (match.test(view)) return (T) view;
        }
        throw new IllegalStateException(step + ": not on screen");
    }

    /** The page on screen: the last web view drawn (a page opened over the game covers the game's own). */
    private WebView topWeb(String step) {
        List<View> views = new ArrayList<>();
        views(current().getWindow().getDecorView(), views);
        WebView top = null;
        for (View view : views) if (view instanceof WebView) top = (WebView) view;
        if (top == null) throw new IllegalStateException(step + ": not on screen");
        return top;
    }

    private void views(View view, List<View> into) {
        if (view.getVisibility() != View.VISIBLE) return;
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /** Lets the main thread and the background work (network calls, coroutines) run for a while. */
    private void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            store.await(() -> true); // the main thread's work, and the Play Store's purchase screens
            Intent next = shadowOf(current()).getNextStartedActivity();
            // A Facebook sign-in started by the app is answered by the Facebook stand-in as the seeded user.
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals("com.facebook.FacebookActivity")) {
                FacebookSignIn.signIn(current(), server.facebook, facebookUser);
            } else if (next != null && next.getComponent() != null) open(next);
            else if (next != null && next.getData() != null) outside.add(next.getDataString());
            sweep();
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // the main thread's clock goes on (delayed work runs)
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
        List<View> views = new ArrayList<>();
        views(current().getWindow().getDecorView(), views);
        out.append("text: ").append(texts(views));
        for (Dialog dialog : dialogs()) { // each dialog showing, newest (topmost) first
            List<View> shown = new ArrayList<>();
            views(dialog.getWindow().getDecorView(), shown);
            out.append("\ndialog: ").append(texts(shown));
        }
        List<android.widget.Toast> toasts = shadowOf(current().getApplication()).getShownToasts();
        for (android.widget.Toast toast : toasts.subList(toastsPrinted, toasts.size())) out.append("\ntoast: ").append((Object) org.robolectric.util.ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow.extract(toast), "text"));
        toastsPrinted = toasts.size();
        if (!outside.isEmpty()) out.append("\noutside: ").append(outside);
        outside.clear();
        for (View view : views) if (view instanceof com.google.android.material.navigation.NavigationBarView bar) { // the bottom bar's highlighted tab, its badges
            out.append("\ntab: ").append(bar.getMenu().findItem(bar.getSelectedItemId()).getTitle());
            for (int i = 0; i < bar.getMenu().size(); i++) if (bar.getBadge(bar.getMenu().getItem(i).getItemId()) != null && bar.getBadge(bar.getMenu().getItem(i).getItemId()).isVisible()) out.append(", badge ").append(bar.getMenu().getItem(i).getTitle()).append(' ').append(bar.getBadge(bar.getMenu().getItem(i).getItemId()).getNumber());
        }
        System.out.println(out);
    }

    private List<String> texts(List<View> views) {
        List<String> texts = new ArrayList<>();
        for (View view : views) {
            CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
            if (text != null && text.length() == 0 && view instanceof EditText) text = ((EditText) view).getHint();
            if (text != null && text.length() > 0) texts.add(shown(text));
            if (view instanceof ProgressBar) texts.add("(loading)");
            if (view instanceof android.widget.CompoundButton) texts.add(((android.widget.CompoundButton) view).isChecked() ? "(on)" : "(off)");
            if (icon(view) != null) texts.add("icon:" + icon(view));
            if (view instanceof WebView) texts.add("page: " + AndroidWebView.text((WebView) view));
        }
        return texts;
    }

    /** The drawable's resource name of an image button, or null. */
    private String icon(View view) {
        android.graphics.drawable.Drawable image = view instanceof android.widget.ImageButton ? ((android.widget.ImageButton) view).getDrawable() : null;
        int id = image == null ? 0 : shadowOf(image).getCreatedFromResId();
        return id > 0 ? view.getResources().getResourceEntryName(id) : null;
    }

    /** The text with each picture in it (an image span, e.g. the map info line's report marks) as [icon:<drawable>]. */
    private String shown(CharSequence text) {
        StringBuilder out = new StringBuilder(text);
        if (!(text instanceof android.text.Spanned spanned)) return out.toString();
        android.text.style.ImageSpan[] spans = spanned.getSpans(0, text.length(), android.text.style.ImageSpan.class);
        java.util.Arrays.sort(spans, (a, b) -> spanned.getSpanStart(b) - spanned.getSpanStart(a));
        for (android.text.style.ImageSpan span : spans) {
            int id = shadowOf(span.getDrawable()).getCreatedFromResId();
            out.replace(spanned.getSpanStart(span), spanned.getSpanEnd(span), "[icon:" + (id > 0 ? current().getResources().getResourceEntryName(id) : "?") + "]");
        }
        return out.toString();
    }

    private void fragments(List<Fragment> list, List<String> names) {
        for (Fragment fragment : list) {
            if (!fragment.isVisible()) continue;
            names.add(fragment.getClass().getSimpleName());
            fragments(fragment.getChildFragmentManager().getFragments(), names);
        }
    }
}
