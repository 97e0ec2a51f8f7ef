/*
 * Opens the referral settings page in the activity's web fragment, building the URL from the app's
 * current game-server base URL; as a Kotlin function it takes a GameActivity and returns Unit.
 */
package unnamed;

import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.game.GameActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReferralLinkHandler implements Function1<GameActivity, Unit> {
    @Override
    public final Unit invoke(GameActivity receiver) {
        GameActivity activity = (GameActivity) receiver;
        activity.getClass();
        activity.openWebFragment(GameApp.Companion.getInstance().getBaseUrlForGameServer().getBaseUrl() + "/game.php?screen=settings&mode=ref&source=crm");
        return Unit.INSTANCE;
    }
}
