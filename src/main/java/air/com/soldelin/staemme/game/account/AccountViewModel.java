/*
 * Holds the premium account screen's state as one immutable State value and publishes each
 * replacement through a LiveData for observers. A Runnable bound to the main-thread handler starts
 * a PremiumFetchCoroutine in the view model scope, but only once sessionId is non-null; onCleared
 * removes pending posts of that Runnable. State bundles the offers resource, an optional
 * SelectedOffer, a one-shot UiEvent resource and a loading flag, while SelectedOffer and
 * OfferAdvantage describe the chosen offer and its listed advantages. The nested types use
 * field-by-field value equality, and their copy helpers use a bit mask to decide which fields keep
 * the original's value.
 */
package air.com.soldelin.staemme.game.account;

import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.game.model.Offer;
import air.com.soldelin.staemme.game.model.PremiumOffers;
import air.com.soldelin.staemme.utils.Resource;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import unnamed.AccountDispatcher;
import unnamed.BoolHashUtil;
import unnamed.DialogAction;
import unnamed.FeatureListProvider;
import unnamed.RolloutsSubscriberRegistrar;
import unnamed.TranslationManager;
import unnamed.WebController;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AccountViewModel extends ViewModel {
    public final WebController repository;
    public final AccountDispatcher dispatcher;
    /**
     * Null until assigned from outside; while it stays null the refresh Runnable returns at once
     * without starting a fetch.
     */
    public String sessionId;
    public final TranslationManager translationsManager;
    /**
     * Starts as the default State so code reading this field never sees null, whereas stateFlow
     * has no value for observers until the first setState call.
     */
    public State state = new State(0);
    public final MutableLiveData<State> stateFlow = new MutableLiveData<>();
    /**
     * Bound to the main looper, so anything posted to it, such as refreshRunnable, runs on the UI
     * thread, which is where LiveData.setValue must be called.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable refreshRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public final void run() {
            if (AccountViewModel.this.sessionId == null) {
                return;
            }
            // Runs the fetch in viewModelScope, which is cancelled when the view model is cleared,
            // so a fetch still in flight ends along with the pending posts removed in onCleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(AccountViewModel.this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PremiumFetchCoroutine(AccountViewModel.this).run(continuation));
        }
    };

    public AccountViewModel(WebController repository, AccountDispatcher dispatcher) {
        this.repository = repository;
        this.dispatcher = dispatcher;
        // Taken from the application singleton during construction, so GameApp's instance must
        // already exist when this view model is built.
        this.translationsManager = GameApp.Companion.getInstance().getTranslationsManager();
    }

    // Stops pending refreshes once the view model is cleared
    @Override
    public final void onCleared() {
        this.handler.removeCallbacks(this.refreshRunnable);
    }

    // Stores the new state and publishes it to observers
    public final void setState(State newState) {
        // The field is updated before publishing so an observer that reads state from inside its
        // callback sees the same value it was given; setValue has to run on the main thread.
        this.state = newState;
        this.stateFlow.setValue(newState);
    }

    // ---- Nested Classes ----

    public static final class State {
        /**
         * offers and action are never null because the constructor checks them; selectedOffer may
         * be null, as it is in the default state.
         */
        public final Resource<PremiumOffers> offers;
        public final SelectedOffer selectedOffer;
        public final Resource<UiEvent> action;
        public final boolean isLoading;

        /**
         * Calling getClass() on offers and action throws NullPointerException for null, acting as
         * the non-null check; the wildcard action parameter lets callers pass a Resource of a
         * specific UiEvent subclass, which is stored as Resource<UiEvent>.
         */
        public State(Resource<PremiumOffers> offers, SelectedOffer selectedOffer, Resource<? extends UiEvent> action, boolean isLoading) {
            offers.getClass();
            action.getClass();
            this.offers = offers;
            this.selectedOffer = selectedOffer;
            this.action = (Resource<UiEvent>) action;
            this.isLoading = isLoading;
        }

        // Default state: default resources, no selected offer, not loading
        public State(int marker) {
            // The int argument is not read, so every call yields the same default.
            this(Resource.idle(), null, Resource.idle(), false);
        }

        // Default constructor
        public State() {
            this(0);
        }

        // Data class copy-like method
        public static State copy(State original, Resource offers, SelectedOffer selectedOffer, Resource action, boolean isLoading, int mask) {
            // Bits 1, 2, 4 and 8 stand for offers, selectedOffer, action and isLoading; a set bit
            // keeps the original's value and a clear bit takes the argument. Example: mask 13
            // (1+4+8) keeps offers, action and isLoading, and replaces only selectedOffer.
            if ((mask & 1) != 0) offers = original.offers;
            if ((mask & 2) != 0) selectedOffer = original.selectedOffer;
            if ((mask & 4) != 0) action = original.action;
            if ((mask & 8) != 0) isLoading = original.isLoading;
            // The null checks run after merging, so a null offers or action argument is accepted
            // whenever its mask bit takes the original's value instead.
            original.getClass();
            offers.getClass();
            action.getClass();
            return new State(offers, selectedOffer, action, isLoading);
        }

        /**
         * All four fields are compared in turn, null-aware through Intrinsics.areEqual, so two
         * separately built States with equal parts are equal.
         */
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof State)) return false;
            State state = (State) other;
            if (!Intrinsics.areEqual(this.offers, state.offers)) return false;
            if (!Intrinsics.areEqual(this.selectedOffer, state.selectedOffer)) return false;
            if (!Intrinsics.areEqual(this.action, state.action)) return false;
            return this.isLoading == state.isLoading;
        }

        public int hashCode() {
            // Fields are folded in the order equals checks them, with multiplier 31; a null
            // selectedOffer contributes 0, so equal States always hash equally.
            int result = this.offers.hashCode();
            result = result * 31 + (this.selectedOffer == null ? 0 : this.selectedOffer.hashCode());
            result = result * 31 + this.action.hashCode();
            return result * 31 + Boolean.hashCode(this.isLoading);
        }

        public String toString() {
            return "State(offers=" + this.offers + ", selectedOffer=" + this.selectedOffer + ", action=" + this.action + ", isLoading=" + this.isLoading + ")";
        }
    }

    /**
     * Describes the chosen offer; selectedDuration is its only non-final field, so changing it
     * also changes equals and hashCode for an instance already held in a State or in a hashed
     * collection.
     */
    public static final class SelectedOffer {
        public final String key;
        public final Offer offer;
        public final Integer premiumIcon;
        public int selectedDuration;
        public final boolean inAdvantageMode;
        public final List<OfferAdvantage> advantages;
        public final int selectedAdvantage;

        public SelectedOffer(String key, Offer offer, Integer premiumIcon, int selectedDuration, boolean inAdvantageMode, List<OfferAdvantage> advantages, int selectedAdvantage) {
            // Only offer is checked for null here, but equals and hashCode call methods on key and
            // advantages, so those must also be non-null for comparisons to work.
            offer.getClass();
            this.key = key;
            this.offer = offer;
            this.premiumIcon = premiumIcon;
            this.selectedDuration = selectedDuration;
            this.inAdvantageMode = inAdvantageMode;
            this.advantages = advantages;
            this.selectedAdvantage = selectedAdvantage;
        }

        public static SelectedOffer copy(SelectedOffer original, Offer offer, boolean inAdvantageMode, int selectedAdvantage, int mask) {
            // Only offer (bit 2), inAdvantageMode (bit 16) and selectedAdvantage (bit 64) can be
            // replaced, a set bit keeping the original; key, premiumIcon, selectedDuration and
            // advantages are always copied. Example: mask 18 keeps offer and inAdvantageMode and
            // takes the new selectedAdvantage.
            String key = original.key;
            offer = (mask & 2) != 0 ? original.offer : offer;
            Integer premiumIcon = original.premiumIcon;
            int selectedDuration = original.selectedDuration;
            inAdvantageMode = (mask & 16) != 0 ? original.inAdvantageMode : inAdvantageMode;
            List<OfferAdvantage> advantages = original.advantages;
            selectedAdvantage = (mask & 64) != 0 ? original.selectedAdvantage : selectedAdvantage;

            original.getClass();
            // After merging, a null offer is rejected just as in the constructor.
            offer.getClass();

            return new SelectedOffer(key, offer, premiumIcon, selectedDuration, inAdvantageMode, advantages, selectedAdvantage);
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof SelectedOffer)) return false;
            SelectedOffer offer = (SelectedOffer) other;
            if (!this.key.equals(offer.key)) return false;
            if (!Intrinsics.areEqual(this.offer, offer.offer)) return false;
            if (!Intrinsics.areEqual(this.premiumIcon, offer.premiumIcon)) return false;
            if (this.selectedDuration != offer.selectedDuration) return false;
            if (this.inAdvantageMode != offer.inAdvantageMode) return false;
            if (!this.advantages.equals(offer.advantages)) return false;
            return this.selectedAdvantage == offer.selectedAdvantage;
        }

        public int hashCode() {
            // Fields are mixed in the order equals checks them; selectedDuration and
            // inAdvantageMode pass through the helper combiners, and the advantages list hash is
            // added before the final multiply by 31.
            int result = this.key.hashCode();
            result = result * 31 + this.offer.hashCode();
            result = result * 31 + (this.premiumIcon == null ? 0 : this.premiumIcon.hashCode());
            result = RolloutsSubscriberRegistrar.combineHash(this.selectedDuration, result * 31, 31);
            result = BoolHashUtil.combine(result, 31, this.inAdvantageMode);
            result = result + this.advantages.hashCode();
            return result * 31 + Integer.hashCode(this.selectedAdvantage);
        }

        public String toString() {
            int tempDuration = this.selectedDuration;
            StringBuilder sb = new StringBuilder();
            sb.append("SelectedOffer(key=");
            sb.append(key);
            sb.append(", offer=");
            sb.append(offer);
            sb.append(", premiumIcon=");
            sb.append(premiumIcon);
            sb.append(", selectedDuration=");
            sb.append(tempDuration);
            sb.append(", inAdvantageMode=");
            sb.append(inAdvantageMode);
            sb.append(", advantages=");
            sb.append(advantages);
            sb.append(", selectedAdvantage=");
            return sb.append(selectedAdvantage).append(")").toString();
        }

        /**
         * Initialized when SelectedOffer is first loaded, so the application instance must exist
         * by then.
         */
        public static final TranslationManager translationsManager = GameApp.Companion.getInstance().getTranslationsManager();

        /**
         * Kotlin's default lazy is synchronized, so once FeatureListProvider(1) has built the
         * list, every later read returns that same list.
         */
        public static final Lazy<List<OfferAdvantage>> defaultAdvantages = LazyKt.lazy(new FeatureListProvider(1));

        public static final class Defaults {
            public static List getDefaultAdvantages() {
                // resolved lazily on first access
                return (List) SelectedOffer.defaultAdvantages.getValue();
            }
        }
    }

    /**
     * Title and description pair shown for an offer; equals and hashCode call methods on both, so
     * neither may be null even though the constructor does not check.
     */
    public static final class OfferAdvantage {
        public final String title;
        public final String description;

        public OfferAdvantage(String title, String description) {
            this.title = title;
            this.description = description;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof OfferAdvantage)) return false;
            OfferAdvantage advantage = (OfferAdvantage) other;
            if (!this.title.equals(advantage.title)) return false;
            return this.description.equals(advantage.description);
        }

        public int hashCode() {
            int result = this.title.hashCode();
            return result * 31 + this.description.hashCode();
        }

        public String toString() {
            return "OfferAdvantage(title=" + this.title + ", description=" + this.description + ")";
        }
    }

    /**
     * Events carried in State.action, namely ShowMessage with a text, AcceptDialog with a text and
     * a DialogAction, and the fieldless Dismiss.
     */
    public static abstract class UiEvent {
        public static final class ShowMessage extends UiEvent {
            public final String msg;

            public ShowMessage(String msg) {
                // Rejects a null message through getClass().
                msg.getClass();
                this.msg = msg;
            }

            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof ShowMessage)) return false;
                ShowMessage show = (ShowMessage) other;
                if (!Intrinsics.areEqual(this.msg, show.msg)) return false;
                return true;
            }

            public int hashCode() {
                return this.msg.hashCode();
            }

            public String toString() {
                return "ShowMessage(msg=" + this.msg + ")";
            }
        }

        public static final class AcceptDialog extends UiEvent {
            public final String msg;
            public final DialogAction action;

            /**
             * Neither argument is checked here, but hashCode dereferences both.
             */
            public AcceptDialog(String msg, DialogAction action) {
                this.msg = msg;
                this.action = action;
            }

            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof AcceptDialog)) return false;
                AcceptDialog dialog = (AcceptDialog) other;
                if (!Intrinsics.areEqual(this.msg, dialog.msg)) return false;
                return Intrinsics.areEqual(this.action, dialog.action);
            }

            public int hashCode() {
                int result = this.msg.hashCode();
                return result * 31 + this.action.hashCode();
            }

            public String toString() {
                return "AcceptDialog(msg=" + this.msg + ", action=" + this.action + ")";
            }
        }

        public static final class Dismiss extends UiEvent {
            /**
             * One shared instance; Dismiss keeps Object's identity equality, so it should be
             * compared against INSTANCE.
             */
            public static final Dismiss INSTANCE = new Dismiss();
        }
    }
}
