/*
 * Builds one PremiumController from five callbacks, each of which reads or replaces the fragment's
 * AccountViewModel state through State.copy. The buy callback picks the price for the selected
 * duration and checks its cost against the points. It then sets either a Dismiss event or an
 * AcceptDialog whose action launches PremiumBuyCoroutine. The other callbacks set the duration,
 * launch PremiumExtendCoroutine with the current points, toggle advantage mode and step to the
 * next advantage.
 */
package unnamed;

import air.com.soldelin.staemme.game.account.AccountMarketFragment;
import air.com.soldelin.staemme.game.account.AccountViewModel;
import air.com.soldelin.staemme.game.account.PremiumBuyCoroutine;
import air.com.soldelin.staemme.game.account.PremiumController;
import air.com.soldelin.staemme.game.account.PremiumExtendCoroutine;
import air.com.soldelin.staemme.game.model.Offer;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.utils.Resource;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Builds the premium screen's controller and wires its controls to the account view model:
 * buy (asks for confirmation, then PremiumBuyCoroutine buys the selected duration with premium
 * points on the game server; too few points shows the "not enough premium points" prompt instead),
 * the duration selector, the automatic extension switch (PremiumExtendCoroutine) and the advantage
 * pages.
 */
public final class PremiumControllerFactory extends Lambda implements Function0 {
    public final AccountMarketFragment fragment;

    public PremiumControllerFactory(AccountMarketFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        AccountMarketFragment fragment = this.fragment;
        // The lambdas below read controller[0] when they run, which lets them reach the controller
        // this same call is still building.
        PremiumController[] controller = new PremiumController[1];
        controller[0] = new PremiumController(fragment.getTranslationsManager(), () -> {
            AccountViewModel viewModel = fragment.getViewModel();
            AccountViewModel.SelectedOffer selected = viewModel.state.selectedOffer;
            // With no selected offer or no prices, the tap does nothing.
            if (selected == null || selected.offer.getPrices().isEmpty()) {
                return Unit.INSTANCE;
            }
            // Keeps the duration inside the price list. For example, duration 5 with 3 prices
            // gives index 2, and -1 gives 0.
            int index = Math.min(Math.max(selected.selectedDuration, 0), selected.offer.getPrices().size() - 1);
            Offer.Price price = selected.offer.getPrices().get(index);
            // A cost that is not a whole number gives null and skips the points check, so the
            // confirmation is still shown.
            Long cost = kotlin.text.StringsKt.toLongOrNull(price.getCost());
            // For example, 100 points against a cost of 250 sets the Dismiss event instead of
            // asking to buy.
            if (cost != null && controller[0].get_points() < cost) {
                viewModel.setState(AccountViewModel.State.copy(viewModel.state, null, null,
                        Resource.success(AccountViewModel.UiEvent.Dismiss.INSTANCE), false, 11));
                return Unit.INSTANCE;
            }
            // The %@ in the translated text is replaced by the offer name.
            String message = fragment.getTranslationsManager().translate("Do you want to activate %@?")
                    .replace("%@", selected.offer.getName());
            // Runs only when the dialog is accepted. It first stores a state with a true flag,
            // then launches the purchase in the view model's scope, which is cancelled when the
            // view model is cleared.
            DialogAction buy = () -> {
                viewModel.setState(AccountViewModel.State.copy(viewModel.state, null, null, null, true, 7));
                // The village view model is looked up when the buy runs, not when the dialog
                // opens.
                GameVM village = (GameVM) fragment.villageViewModelLazy.getValue();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new PremiumBuyCoroutine(viewModel, price.getId(), village, selected.offer).run(continuation));
            };
            viewModel.setState(AccountViewModel.State.copy(viewModel.state, null, null,
                    Resource.success(new AccountViewModel.UiEvent.AcceptDialog(message, buy)), false, 11));
            return Unit.INSTANCE;
        }, index -> {
            AccountViewModel viewModel = fragment.getViewModel();
            AccountViewModel.SelectedOffer selected = viewModel.state.selectedOffer;
            if (selected != null) {
                // selectedDuration is written directly on the current offer before the state is
                // replaced with a copy.
                selected.selectedDuration = index;
                viewModel.setState(AccountViewModel.State.copy(viewModel.state, null,
                        AccountViewModel.SelectedOffer.copy(selected, null, false, 0, 82), null, false, 13));
            }
            return Unit.INSTANCE;
        }, () -> {
            AccountViewModel viewModel = fragment.getViewModel();
            GameVM village = (GameVM) fragment.villageViewModelLazy.getValue();
            // The points are read when the switch is used and passed to the coroutine as a plain
            // value.
            long points = controller[0].get_points();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new PremiumExtendCoroutine(viewModel, points, village).run(continuation));
            return Unit.INSTANCE;
        }, () -> {
            AccountViewModel viewModel = fragment.getViewModel();
            AccountViewModel.SelectedOffer selected = viewModel.state.selectedOffer;
            if (selected != null) {
                // Flips inAdvantageMode on a copy of the selected offer.
                viewModel.setState(AccountViewModel.State.copy(viewModel.state, null,
                        AccountViewModel.SelectedOffer.copy(selected, null, !selected.inAdvantageMode, 0, 47), null, false, 13));
            }
            return Unit.INSTANCE;
        }, () -> {
            AccountViewModel viewModel = fragment.getViewModel();
            AccountViewModel.SelectedOffer selected = viewModel.state.selectedOffer;
            // An empty advantage list is skipped, which also keeps the modulo below from dividing
            // by zero.
            if (selected != null && !selected.advantages.isEmpty()) {
                // Wraps around: with 3 advantages, index 2 steps to 0.
                int next = (selected.selectedAdvantage + 1) % selected.advantages.size();
                viewModel.setState(AccountViewModel.State.copy(viewModel.state, null,
                        AccountViewModel.SelectedOffer.copy(selected, null, false, next, 18), null, false, 13));
            }
            return Unit.INSTANCE;
        });
        // The array's only element is returned as the built controller.
        return controller[0];
    }
}
