package unnamed;

import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.game.GameActivity;

public final class ReferralLinkHandler implements ClickHandler {
    @Override
    public final Object invoke(Object receiver) {
        GameActivity activity = (GameActivity) receiver;
        // getClass throws NullPointerException on a null receiver before navigation.
        activity.getClass();
        // Opens the referral settings screen on the current game server's base URL, with
        // source=crm.
        activity.onNavigate(GameApp.AppAccessor.getInstance().getBaseUrlForGameServer().getUrl() + "/game.php?screen=settings&mode=ref&source=crm");
        return Unit2.INSTANCE;
    }
}
