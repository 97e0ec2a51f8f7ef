package air.com.soldelin.staemme.game.village.web;

import androidx.lifecycle.LiveData;

import kotlinx.coroutines.CompletableDeferred;

/** What the village web screen offers its host fragments (VillageWebViewModel implements it). */
public interface VillageWebContract extends unnamed.WebController {
    void handleUrl(String url);

    void checkConnection();

    CompletableDeferred<Object> fetchSettings();

    boolean isNavigationEnabled();

    void goToNextVillage();

    void goToPreviousVillage();

    void goToVillage(String villageId);

    void goToOverview();

    LiveData getGameData();
}
