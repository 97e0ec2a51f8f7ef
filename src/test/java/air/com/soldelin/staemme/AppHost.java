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

    public AppHost() throws Exception {
        AndroidSystem.startProviders();
        server = StubServer.start(0);
        System.setProperty("stub.server.url", server.baseUrl());
    }

    public void stop() {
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
        GameActivity game = Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("account", account)).setup().get();
        idle();
        return game;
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
