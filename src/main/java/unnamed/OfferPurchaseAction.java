/*
 * Handles a tap on a premium offer and its chosen duration in the account screen. It acts only
 * when the village state has an account whose world session exists and is not banned. If the
 * tapped offer differs from the current selection, it looks up the offer's key in the loaded
 * offers and stores a new SelectedOffer, with advantages picked by that key, in AccountViewModel.
 * It then navigates to the account market screen. A missing state, account or session, or a ban,
 * makes the tap do nothing.
 */
package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.account.AccountFragment;
import air.com.soldelin.staemme.game.account.AccountViewModel;
import air.com.soldelin.staemme.game.model.Offer;
import air.com.soldelin.staemme.game.model.PremiumOffers;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.model.AuthResponse;

import androidx.navigation.fragment.NavHostFragment;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the Offer and an Integer duration as Objects; the casts in invoke throw
 * ClassCastException for any other types.
 */
public final class OfferPurchaseAction implements Function2<Object, Object, Unit> {
    public final AccountFragment fragment;

    public OfferPurchaseAction(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    @Override
    public final Unit invoke(Object p0, Object p1) {
        Offer offer = (Offer) p0;
        Integer durationDays = (Integer) p1;
        // A null offer fails here with a NullPointerException before any state is read; a null
        // duration is allowed through.
        offer.getClass();
        AccountFragment accountFragment = this.fragment;
        // The LiveData value is null until a state has been posted, and in that case the method
        // returns without navigating.
        GameVM.State villageStateD = accountFragment.getVillageViewModel().getStateLive().getValue();
        if (villageStateD != null) {
            Account account = villageStateD.getAccount();
            if (account != null) {
                AuthResponse.WorldSession worldSession = account.worldSession;
                // A banned session is handled like a missing one: neither the selection nor
                // navigation happens.
                if (worldSession != null && !worldSession.getBan()) {
                    AccountViewModel accountViewModel = (AccountViewModel) accountFragment.accountViewModel.getValue();
                    AccountViewModel.SelectedOffer selectedOffer = accountViewModel.state.selectedOffer;
                    // Tapping the offer that is already selected skips rebuilding the selection
                    // but still navigates below. The comparison uses equals through
                    // Intrinsics.areEqual.
                    if (!Intrinsics.areEqual(selectedOffer != null ? selectedOffer.offer : null, offer)) {
                        AccountViewModel.State state = accountViewModel.state;
                        // If the offers have not loaded yet, or their map is null, the selection
                        // is left as it was and navigation still runs.
                        PremiumOffers data = state.offers.getData();
                        if (data != null) {
                            Map<String, Offer> map = data.getOffers();
                            if (map != null) {
                                Iterable objEntrySet = map.entrySet();
                                if (objEntrySet != null) {
                                    // Linear search for the first entry whose offer name equals
                                    // the tapped offer's name, so matching goes by name, not by
                                    // identity. With three entries and no name match, the loop
                                    // exits after three checks with next set to null.
                                    Iterator it = objEntrySet.iterator();
                                    Object next;
                                    do {
                                        if (!it.hasNext()) {
                                            next = null;
                                            break;
                                        }
                                        next = it.next();
                                    } while (!Intrinsics.areEqual(((Offer) ((Map.Entry) next).getValue()).getName(), offer.getName()));
                                    Map.Entry entry = (Map.Entry) next;
                                    if (entry != null) {
                                        // The map key, not the offer's name, decides which
                                        // advantages are shown.
                                        String str = (String) entry.getKey();
                                        if (str != null) {
                                            Object translationsManager = AccountViewModel.SelectedOffer.translationsManager;
                                            List advantages;
                                            // Each known key takes fixed positions in the default
                                            // advantages list. The three production keys share
                                            // index 11, AccountManager draws from indices 3 to 8,
                                            // FarmAssistent from 9 and 10, and Premium from 0 to
                                            // 3. Any other key gets an empty list. Index 11
                                            // requires the defaults to hold at least twelve items,
                                            // or get throws IndexOutOfBoundsException.
                                            switch (str) {
                                                case "WoodProduction":
                                                    advantages = CollectionsKt.listOf(AccountViewModel.SelectedOffer.Defaults.getDefaultAdvantages()
                                                            .get(11));
                                                    break;
                                                case "IronProduction":
                                                    advantages = CollectionsKt.listOf(AccountViewModel.SelectedOffer.Defaults.getDefaultAdvantages()
                                                            .get(11));
                                                    break;
                                                case "StoneProduction":
                                                    advantages = CollectionsKt.listOf(AccountViewModel.SelectedOffer.Defaults.getDefaultAdvantages()
                                                            .get(11));
                                                    break;
                                                case "AccountManager":
                                                    advantages = CollectionsKt.listOf(new AccountViewModel.OfferAdvantage[]{
                                                            (AccountViewModel.OfferAdvantage) AccountViewModel.SelectedOffer.Defaults.getDefaultAdvantages().get(3),
                                                            (AccountViewModel.OfferAdvantage) AccountViewModel.SelectedOffer.Defaults.getDefaultAdvantages().get(4),
                                                            (AccountViewModel.OfferAdvantage) AccountViewModel.SelectedOffer.Defaults.getDefaultAdvantages().get(5),
                                                            (AccountViewModel.OfferAdvantage) AccountViewModel.SelectedOffer.Defaults.getDefaultAdvantages().get(6),
                                                            (AccountViewModel.OfferAdvantage) AccountViewModel.SelectedOffer.Defaults.getDefaultAdvantages().get(7),
                                                            (AccountViewModel.OfferAdvantage) AccountViewModel.SelectedOffer.Defaults.getDefaultAdvantages().get(8),
                                                            (AccountViewModel.OfferAdvantage) AccountViewModel.SelectedOffer.Defaults.getDefaultAdvantages().get(8)});
                                                    break;
                                                case "FarmAssistent":
                                                    advantages = CollectionsKt.listOf(new AccountViewModel.OfferAdvantage[]{
                                                            (AccountViewModel.OfferAdvantage) AccountViewModel.SelectedOffer.Defaults.getDefaultAdvantages().get(9),
                                                            (AccountViewModel.OfferAdvantage) AccountViewModel.SelectedOffer.Defaults.getDefaultAdvantages().get(10)});
                                                    break;
                                                case "Premium":
                                                    advantages = CollectionsKt.listOf(new AccountViewModel.OfferAdvantage[]{
                                                            (AccountViewModel.OfferAdvantage) AccountViewModel.SelectedOffer.Defaults.getDefaultAdvantages().get(0),
                                                            (AccountViewModel.OfferAdvantage) AccountViewModel.SelectedOffer.Defaults.getDefaultAdvantages().get(1),
                                                            (AccountViewModel.OfferAdvantage) AccountViewModel.SelectedOffer.Defaults.getDefaultAdvantages().get(2),
                                                            (AccountViewModel.OfferAdvantage) AccountViewModel.SelectedOffer.Defaults.getDefaultAdvantages().get(3)});
                                                    break;
                                                default:
                                                    advantages = CollectionsKt.emptyList();
                                                    break;
                                            }
                                            // Mask 13 (binary 1101) keeps the first, third and
                                            // fourth copy arguments from the current state and
                                            // replaces only the selected offer. The new
                                            // SelectedOffer carries the key, the offer, the tapped
                                            // duration and the chosen advantages.
                                            accountViewModel.setState(AccountViewModel.State.copy(state, null,
                                                    new AccountViewModel.SelectedOffer(str, offer, durationDays, 0, false, advantages, 0),
                                                    null, false, 13));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Runs for every non-banned session, whether or not the selection changed
                    // above.
                    NavHostFragment.findNavController(accountFragment).navigate(R.id.action_accountFragment_to_accountMarketFragment);
                }
            }
        }
        // Each early exit also ends here with Unit; only the casts or the null offer check can
        // leave by exception.
        return Unit.INSTANCE;
    }
}
