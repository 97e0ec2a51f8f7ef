package unnamed;

import androidx.lifecycle.LiveData;

/**
 * The village web view as other screens steer it (= the activity's village web view model, which implements it
 * through VillageWebContract): open a link, open a village, reload, go back in the page history.
 */
public interface WebController {
    void handleUrl(String url);

    void goToVillage(String villageId);

    boolean isNavigationEnabled();

    void reload();

    void goBack();

    LiveData getGameData();

    default void open(String url) { handleUrl(url); }

    default void openVillage(String villageId) { goToVillage(villageId); }

    default boolean canGoBack() { return isNavigationEnabled(); }

    default void refresh() { reload(); }

    /** The page's game data; it changes with each page (e.g. another village). */
    default LiveData getState() { return getGameData(); }
}
