/*
 * Picks a market at construction and publishes every change through setState. setState stores a
 * successful choice and pushes the new state to both LiveData streams. The constructor loads the
 * market list from the context and looks for the entry whose code matches the stored preference.
 */
package unnamed;

import air.com.soldelin.staemme.utils.Resource;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import kotlin.Pair;

/**
 * The auth activity's market state, shared by its screens: the markets of the bundled list and the
 * chosen one. A chosen market is stored (preferences, master URL, locale) and shown in the header
 * (timers); with none stored yet, the first of the list is taken.
 */
public final class SelectMarketViewModel extends ViewModel {
    public final Preferences preferences;
    public final BaseUrlProvider baseUrlProvider;
    public final TranslationManager translations;
    public final MutableLiveData<MarketState> selections = new MutableLiveData<>();
    public final MutableLiveData<MarketSelection.State> timers = new MutableLiveData<>();
    /**
     * Last state passed to setState, readable without observing the LiveData.
     */
    public MarketState state;

    public SelectMarketViewModel(Context context, Preferences preferences, BaseUrlProvider baseUrlProvider, TranslationManager translations) {
        this.preferences = preferences;
        this.baseUrlProvider = baseUrlProvider;
        this.translations = translations;
        List<MarketInfo> markets = MarketInfo.loadAll(context);
        MarketInfo current = null;
        Pair<String, String> stored = preferences.getMarket();
        // The loop does not stop at a match, so if two markets share the stored code, the last one
        // wins.
        for (MarketInfo market : markets) {
            if (market.getCode().equals(stored.getFirst())) {
                current = market;
            }
        }
        // With an empty list, current stays null.
        if (current == null && !markets.isEmpty()) {
            current = markets.get(0);
        }
        // A null current yields an idle resource, so nothing is stored and observers see no
        // market.
        setState(new MarketState(new MarketSelection(markets), current == null ? Resource.idle() : Resource.success(current)));
    }

    /**
     * Uses LiveData.setValue, so it must be called on the main thread.
     */
    public final void setState(MarketState state) {
        this.state = state;
        MarketInfo market = state.resource.getData();
        // Only SUCCESS with data writes the market, base URL and locale. Idle, loading and error
        // states are published without touching them.
        if (state.resource.getStatus() == Resource.Status.SUCCESS && market != null) {
            preferences.setMarket(market.getCode(), market.getName());
            preferences.baseUrl = market.getUrl();
            baseUrlProvider.setBaseUrl(market.getUrl());
            translations.setMarketLocale(market.getCode());
        }
        // selections gets the whole state, while timers gets a MarketSelection.State built from
        // the resource alone.
        selections.setValue(state);
        timers.setValue(new MarketSelection.State(state.resource));
    }

    public static final class MarketState {
        public final MarketSelection selection;
        public final Resource<MarketInfo> resource;

        public MarketState(MarketSelection selection, Resource<MarketInfo> resource) {
            this.selection = selection;
            this.resource = resource;
        }
    }
}
