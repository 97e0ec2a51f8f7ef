package air.com.soldelin.staemme;

import static org.robolectric.Shadows.shadowOf;

import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.model.AuthResponse;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stubs.host.AndroidSystem;
import stubs.server.Master;
import stubs.server.StubServer;
import unnamed.AccountType;

/**
 * Test helper: what a device and its user set up before a job runs — the providers Android starts, the
 * stand-in servers with the setting that points the app at them, a player, and the game opened for a world.
 */
public final class AppHost {
    public final StubServer server;
    private final java.util.List<org.robolectric.android.controller.ActivityController<GameActivity>> games = new java.util.ArrayList<>();

    public AppHost() throws Exception {
        AndroidSystem.startProviders();
        server = StubServer.start(0);
        System.setProperty("stub.server.url", server.baseUrl());
    }

    public void stop() {
        // The games end with the test, as with their process; left open, they would still take process-wide events.
        for (org.robolectric.android.controller.ActivityController<GameActivity> game : games) {
            game.pause().stop().destroy();
        }
        System.clearProperty("stub.server.url");
        server.stop();
    }

    public Master.Player player(String name) {
        return server.master.addPlayer(name, "secret", name + "@example.org");
    }

    /** The account the world list hands to the game after `m/g/login` on the given world. */
    @SuppressWarnings("unchecked")
    public Account account(Master.Player player, String world) {
        Map<String, Object> session = server.worlds.get(world).login(player);
        Map<String, Object> w = (Map<String, Object>) session.get("world");
        return new Account(player.email, false, AccountType.DEFAULT,
                new AuthResponse.MasterSession(player.id, player.token, player.name, player.locale, false),
                new AuthResponse.WorldSession((String) session.get("sid"), (String) session.get("login_url"), player.locale,
                        new AuthResponse.WorldSession.World(world, (String) w.get("name"), (String) w.get("url"), false), false, false));
    }

    public GameActivity openGame(Account account) {
        games.add(Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("account", account)).setup());
        idle();
        return games.get(games.size() - 1).get();
    }

    /** The first fragment of the given type in the manager or any of its children's managers. */
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** Whether the view or one of its children shows exactly the given text. */
    public static boolean shows(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The world list's row of the named world, once the list has laid it out (a phone-sized screen). */
    public static android.view.View worldRow(Fragment worldList, String name) throws InterruptedException {
        return row(worldList.requireView().findViewById(R.id.rcv_select_world), name);
    }

    /** The list's row that shows the given text, once the list has laid it out (a phone-sized screen). */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, String name) throws InterruptedException {
        android.view.View[] row = new android.view.View[1];
        await(() -> {
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount() && row[0] == null; i++) {
                row[0] = shows(list.getChildAt(i), name) ? list.getChildAt(i) : null;
            }
            return row[0] != null;
        });
        return row[0];
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread while background work (network, coroutines) goes on, until done or 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
            Thread.sleep(20);
        }
    }
}
