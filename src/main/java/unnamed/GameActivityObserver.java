/*
 * Reacts to each village state update for the game activity. It requests quests when none are
 * loaded, and uses the player's notification counts to show a daily login bonus banner and refresh
 * the bottom navigation badges. It enables or disables bottom navigation tabs depending on whether
 * the update is a refresh and whether settings and data have both loaded. It reads the quests and
 * village view models held by the activity, and uses the activity's pendingRefresh flag to limit
 * the banner. When everything is loaded and the user has just registered, it posts a
 * GameActivityTask onto the root view.
 */
package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.game.quests.QuestsViewModel;
import air.com.soldelin.staemme.game.village.VillageViewModel;
import air.com.soldelin.staemme.model.AuthResponse;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class GameActivityObserver implements ResultListener {
    public final GameActivity activity;

    public GameActivityObserver(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override
    public final void onUpdate(Object obj) {
        // The cast requires every observed value to be a VillageViewModel.State; any other value
        // throws ClassCastException.
        VillageViewModel.State villageState = (VillageViewModel.State) obj;
        QuestsViewModel.State questsState = ((QuestsViewModel) this.activity.questsViewModel.getValue()).stateFlow.d();
        Object quests = null;
        if (questsState != null && questsState.quests != null) {
            quests = questsState.quests.getData();
        }
        // Quests are requested only while no quest data is loaded and the account has a world
        // session with a non-null sid. Once quest data arrives, later updates stop asking for it.
        if (quests == null) {
            Account account = villageState.account;
            AuthResponse.WorldSession worldSession = account.worldSession;
            String sid = null;
            if (worldSession != null) {
                sid = worldSession.getSid();
            }
            if (sid != null) {
                QuestsViewModel value = (QuestsViewModel) this.activity.questsViewModel.getValue();
                String sid2 = account.worldSession.getSid();
                AuthResponse.MasterSession masterSession = account.masterSession;
                value.loadQuests(sid2, masterSession.getPlayerId());
            }
        }
        GameData data = villageState.data.getData();
        if (data != null) {
            PlayerInfo playerInfo = data.getPlayerInfo();
            NotificationCounts notificationCounts = null;
            if (playerInfo != null) {
                notificationCounts = playerInfo.getNotificationCounts();
            }
            if (!(notificationCounts == null)) {

                // This observer only ever sets pendingRefresh and never clears it. So while the
                // flag stays set, a positive quest count shows the banner once, not on every
                // update.
                if (notificationCounts.quests > 0 && !this.activity.pendingRefresh) {
                    this.activity.pendingRefresh = true;
                    GameActivity gameActivity2 = this.activity;
                    String translate = gameActivity2.getTranslations().translate("New daily login bonus reward available to collect!");
                    translate.getClass();
                    gameActivity2.showBanner(translate, new DailyBonusAction(gameActivity2));
                }
                // Badges are updated on every update that carries notification counts, whether or
                // not the banner was shown.
                this.activity.updateBottomNavBadges(notificationCounts);
            }
        }

        // Only the game and account tabs stay usable.
        if (villageState.isRefresh) {
            // Returning after this loop skips the enable-and-welcome path below. Tabs disabled
            // here come back only on a later non-refresh update whose latest state has both
            // settings and data.
            BottomNavigationView bottomNavigationView = (BottomNavigationView) this.activity.findViewById(R.id.bottom_navigation);
            if (!(bottomNavigationView == null)) {
                Menu menu = bottomNavigationView.getMenu();
                menu.getClass();
                int size = menu.size();
                if (size > 0) {
                    int i = 0;
                    // The do-while is guarded by size > 0, so an empty menu never calls
                    // getItem(0).
                    do {
                        int i2 = i + 1;
                        MenuItem item = menu.getItem(i);
                        item.getClass();
                        if (!(item.getItemId() == R.id.game_nav || item.getItemId() == R.id.account_nav)) {
                            item.setEnabled(false);
                        }
                        i = i2;
                    } while (i < size);
                }
            }
            return;
        }
        // State is read again from the view model instead of using villageState, so the choice
        // depends on the latest value. Both settings and data must be present; otherwise control
        // falls through to the disabling loop at the end.
        VillageViewModel.State currentState = this.activity.getVillageViewModel().state.d();
        if (currentState != null && currentState.settings.getData() != null) {
            VillageViewModel.State latestState = this.activity.getVillageViewModel().state.d();
            if (latestState != null && latestState.data.getData() != null) {
                BottomNavigationView bottomNavigationView3 = (BottomNavigationView) this.activity.findViewById(R.id.bottom_navigation);
                if (!(bottomNavigationView3 == null)) {
                    Menu menu3 = bottomNavigationView3.getMenu();
                    if (!(menu3 == null)) {
                        int size3 = menu3.size();
                        if (size3 > 0) {
                            int i5 = 0;
                            do {
                                int i6 = i5 + 1;
                                MenuItem item3 = menu3.getItem(i5);
                                item3.getClass();
                                // Every item is enabled again, including ones disabled by an
                                // earlier refresh or by an incomplete state.
                                item3.setEnabled(true);
                                i5 = i6;
                            } while (i5 < size3);
                        }
                    }
                }
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
                defaultSharedPreferences.getClass();

                // The task is posted only when the "welcome" key is absent,
                // activity.C().C("welcome_banner") returns null, and just_registered is true.
                // Posting on the root view runs it on a later turn of the UI thread's message
                // loop, not inside this callback.
                if (!(defaultSharedPreferences.contains("welcome"))) {
                    if (!(this.activity.C().C("welcome_banner") != null)) {
                        SharedPreferences defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(this.activity);
                        defaultSharedPreferences2.getClass();

                        if (defaultSharedPreferences2.getBoolean("just_registered", false)) {
                            GameActivityBinding binding = this.activity.binding;
                            if (!(binding == null)) {
                                binding.root.post(new GameActivityTask(0, this.activity));
                                return;
                            }
                            // binding must be set before state updates arrive. If it is not,
                            // throwNotInitialized is called, and the throw null after it ensures
                            // the method never continues.
                            Strings.throwNotInitialized("binding");
                            throw null;
                        }
                    }
                }
                return;
            }
        }
        // Reached when the latest state lacks settings or data. The same disabling loop as a
        // refresh runs, but without the early return placed in that branch.
        BottomNavigationView bottomNavigationView2 = (BottomNavigationView) this.activity.findViewById(R.id.bottom_navigation);
        if (!(bottomNavigationView2 == null)) {
            Menu menu2 = bottomNavigationView2.getMenu();
            if (!(menu2 == null)) {
                int size2 = menu2.size();
                if (size2 > 0) {
                    int i3 = 0;
                    do {
                        int i4 = i3 + 1;
                        MenuItem item2 = menu2.getItem(i3);
                        item2.getClass();
                        if (!(item2.getItemId() == R.id.game_nav || item2.getItemId() == R.id.account_nav)) {
                            item2.setEnabled(false);
                        }
                        i3 = i4;
                    } while (i3 < size2);
                }
            }
        }
    }
}
