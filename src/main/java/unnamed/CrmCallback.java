/*
 * Callback that, when invoked with a game activity, null-checks it and has the held CRM view model
 * fetch an interstitial, returning Unit.
 */
package unnamed;

import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.game.crm.CrmViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CrmCallback implements Function1<GameActivity, Unit> {
  public final CrmViewModel crmHelper;

  public CrmCallback(CrmViewModel crmHelper) {

    super();
    this.crmHelper = crmHelper;
  }

  @Override
  public final Unit invoke(GameActivity value) {
    value.getClass();
    crmHelper.fetchInterstitial();
    return Unit.INSTANCE;
  }
}
