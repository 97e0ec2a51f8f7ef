package unnamed;

import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.game.crm.CrmViewModel;

public final class CrmCallback implements ClickHandler {
  public final CrmViewModel crmHelper;

  public CrmCallback(CrmViewModel crmHelper) {

    super();
    this.crmHelper = crmHelper;
  }

  @Override
  public final Object apply(Object value) {
    ((GameActivity) value).getClass();
    // Fetches on every call. Nothing is cached here.
    crmHelper.fetchInterstitial();
    return Unit2.INSTANCE;
  }
}
