package air.com.soldelin.staemme.game.account

import air.com.soldelin.staemme.game.model.Offer
import air.com.soldelin.staemme.game.model.PremiumOffers
import air.com.soldelin.staemme.utils.Resource

/**
 * Kotlin's named-argument copy for the Java state classes of AccountViewModel, so the premium
 * coroutines write `state.copy(isLoading = false)`. Both go through the classes' own copy.
 */
internal fun AccountViewModel.State.copy(
    offers: Resource<PremiumOffers> = this.offers,
    selectedOffer: AccountViewModel.SelectedOffer? = this.selectedOffer,
    action: Resource<AccountViewModel.UiEvent> = this.action,
    isLoading: Boolean = this.isLoading
): AccountViewModel.State = AccountViewModel.State.copy(this, offers, selectedOffer, action, isLoading, 0)

internal fun AccountViewModel.SelectedOffer.copy(offer: Offer = this.offer): AccountViewModel.SelectedOffer =
    AccountViewModel.SelectedOffer.copy(this, offer, inAdvantageMode, selectedAdvantage, 0)
