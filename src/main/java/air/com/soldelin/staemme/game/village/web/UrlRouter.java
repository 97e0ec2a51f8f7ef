package air.com.soldelin.staemme.game.village.web;

import air.com.soldelin.staemme.game.GameCallbacks;

import unnamed.GameServerUrlProvider;

/**
 * What VillageWebViewModel.handleUrl turns a link of the village web view into: routes to load in the web view,
 * game actions for GameActivity, links to open outside, and the session, campaign and village switches. Holds
 * the game server URL and the page's game data that the routing reads.
 */
public final class UrlRouter {
    public final GameServerUrlProvider settings;
    public final unnamed.VillageWebViewModel repository;

    public UrlRouter(GameServerUrlProvider settings, unnamed.VillageWebViewModel repository) {
        this.settings = settings;
        this.repository = repository;
    }

    public abstract static class Route {

        /** Load this URL in the web view. */
        public static final class LoadUrlRoute extends Route {
            public final String url;

            public LoadUrlRoute(String url) {
                this.url = url;
            }
        }

        /** Open this URL outside the game page: EXTERNAL in a custom tab, WEBVIEW in the in-app web fragment. */
        public static final class OpenUrlRoute extends Route {
            public enum Target { EXTERNAL, WEBVIEW }

            public final String url;
            public final Target target;

            public OpenUrlRoute(String url, Target target) {
                this.url = url;
                this.target = target;
            }
        }

        /** Hand this action to GameActivity.onGameAction. */
        public static final class GameRoute extends Route {
            public final GameCallbacks.GameAction action;

            public GameRoute(GameCallbacks.GameAction action) {
                this.action = action;
            }
        }

        /** Accept the CRM campaign with this id. */
        public static final class CampaignRoute extends Route {
            public final String campaignId;

            public CampaignRoute(String campaignId) {
                this.campaignId = campaignId;
            }
        }

        /** Switch to the village with this id. */
        public static final class VillageRoute extends Route {
            public final String village;

            public VillageRoute(String village) {
                this.village = village;
            }
        }

        /** The server ended the session. */
        public static final class SessionExpiredRoute extends Route {
            public static final SessionExpiredRoute INSTANCE = new SessionExpiredRoute();
        }

        /** The player logged out on the page. */
        public static final class CloseRoute extends Route {
            public static final CloseRoute INSTANCE = new CloseRoute();
        }

        /** A premium feature was accepted on the page. */
        public static final class AcceptRoute extends Route {
            public static final AcceptRoute INSTANCE = new AcceptRoute();
        }

        /** A new village is being created: the quests start over. */
        public static final class CreateVillageRoute extends Route {
            public static final CreateVillageRoute INSTANCE = new CreateVillageRoute();
        }
    }
}
