package unnamed;

import air.com.soldelin.staemme.utils.Resource;

import java.util.List;

/**
 * The markets to choose from. Its State is the chosen market, shown in the auth screens' header.
 */
public final class MarketSelection {
    public final List<MarketInfo> markets;

    public MarketSelection(List<MarketInfo> markets) {
        this.markets = markets;
    }

    public static final class State {
        public final Resource<MarketInfo> market;

        public State(Resource<MarketInfo> market) {
            this.market = market;
        }
    }
}
