/*
 * Backs the purchase screen. The constructor feeds PaymentEventBus.events to a collector bound to
 * this model, initialises and connects the PaymentService with the given config, then publishes an
 * ActionButton UI state. Screen data lives in a PaymentState with final fields: an action
 * Resource, a products Resource and a UiState. Every change goes through setState, which swaps the
 * state field and publishes the same object on stateFlow, so the next state is built from state
 * via copy$default. handlePurchase turns a JSON purchase request into a PaymentPurchase for the
 * service, and onCleared disconnects the service.
 */
package unnamed;

import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.utils.Resource;

import com.soldelin.core.frontend.payment.PaymentService;
import com.soldelin.core.frontend.payment.data.PaymentConfig;
import com.soldelin.core.frontend.payment.data.PaymentError;
import com.soldelin.core.frontend.payment.data.PaymentProduct;
import com.soldelin.core.frontend.payment.data.PaymentPurchase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentViewModel extends ClosableViewModel {

    /**
     * Passed unchanged to paymentService.connect in the constructor.
     */
    public final PaymentConfig config;

    public final PaymentService paymentService;

    /**
     * A TranslationManager fetched once through GameApp.AppAccessor in the constructor rather than
     * passed in.
     */
    public final TranslationManager gameServices;

    /**
     * Latest state; read it to derive the next one and write it only through setState so stateFlow
     * stays in step with it.
     */
    public PaymentState state;

    /**
     * Receives every state passed to setState, in the order setState is called.
     */
    public final ObservableState<PaymentState> stateFlow;

    /**
     * Base for the event types. Each subclass with fields compares by those fields through
     * EqualityUtils.areEqual but hashes them by calling hashCode directly, so hashCode expects
     * every field to be non-null.
     */
    public static abstract class PaymentEvent {

        public static final class ConsumePurchaseSuccess extends PaymentEvent {

            public final PaymentPurchase purchase;

            public ConsumePurchaseSuccess(PaymentPurchase purchase) {
                this.purchase = purchase;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof ConsumePurchaseSuccess)) {
                    return false;
                }
                ConsumePurchaseSuccess other = (ConsumePurchaseSuccess) obj;
                return EqualityUtils.areEqual(this.purchase, other.purchase);
            }

            @Override
            public final int hashCode() {
                return this.purchase.hashCode();
            }

            @Override
            public final String toString() {
                return "ConsumePurchaseSuccess(purchase=" + this.purchase + ")";
            }
        }

        public static final class PaymentConnectionFailed extends PaymentEvent {

            public final PaymentError error;

            public PaymentConnectionFailed(PaymentError paymentError) {
                this.error = paymentError;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof PaymentConnectionFailed)) {
                    return false;
                }
                PaymentConnectionFailed other = (PaymentConnectionFailed) obj;
                return EqualityUtils.areEqual(this.error, other.error);
            }

            @Override
            public final int hashCode() {
                return this.error.hashCode();
            }

            @Override
            public final String toString() {
                return "PaymentConnectionFailed(reason=" + this.error + ")";
            }
        }

        public static final class PaymentConnectionSuccess extends PaymentEvent {

            /**
             * Has no fields, so a single shared instance serves; equals is not overridden, so
             * equality is identity.
             */
            public static final PaymentConnectionSuccess INSTANCE = new PaymentConnectionSuccess();
        }

        public static final class PaymentProductsFailed extends PaymentEvent {

            public final PaymentError error;

            public PaymentProductsFailed(PaymentError paymentError) {
                this.error = paymentError;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof PaymentProductsFailed)) {
                    return false;
                }
                PaymentProductsFailed other = (PaymentProductsFailed) obj;
                return EqualityUtils.areEqual(this.error, other.error);
            }

            @Override
            public final int hashCode() {
                return this.error.hashCode();
            }

            @Override
            public final String toString() {
                return "PaymentProductsFailed(reason=" + this.error + ")";
            }
        }

        public static final class PaymentProductsSuccess extends PaymentEvent {

            public final List<PaymentProduct> products;

            public PaymentProductsSuccess(List<PaymentProduct> list) {
                this.products = list;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof PaymentProductsSuccess)) {
                    return false;
                }
                PaymentProductsSuccess other = (PaymentProductsSuccess) obj;
                return EqualityUtils.areEqual(this.products, other.products);
            }

            @Override
            public final int hashCode() {
                return this.products.hashCode();
            }

            @Override
            public final String toString() {
                return "PaymentProductsSuccess(products=" + this.products + ")";
            }
        }

        public static final class PaymentRequestMismatch extends PaymentEvent {

            public final List<String> mismatchedProducts;

            public PaymentRequestMismatch(List<String> list) {
                this.mismatchedProducts = list;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof PaymentRequestMismatch)) {
                    return false;
                }
                PaymentRequestMismatch other = (PaymentRequestMismatch) obj;
                return EqualityUtils.areEqual(this.mismatchedProducts, other.mismatchedProducts);
            }

            @Override
            public final int hashCode() {
                return this.mismatchedProducts.hashCode();
            }

            @Override
            public final String toString() {
                return "PaymentRequestMismatch(mismatchedProducts=" + this.mismatchedProducts + ")";
            }
        }

        public static final class PendingPurchaseRequestFailed extends PaymentEvent {

            public final PaymentError error;

            public PendingPurchaseRequestFailed(PaymentError paymentError) {
                this.error = paymentError;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof PendingPurchaseRequestFailed)) {
                    return false;
                }
                PendingPurchaseRequestFailed other = (PendingPurchaseRequestFailed) obj;
                return EqualityUtils.areEqual(this.error, other.error);
            }

            @Override
            public final int hashCode() {
                return this.error.hashCode();
            }

            @Override
            public final String toString() {
                return "PendingPurchaseRequestFailed(reason=" + this.error + ")";
            }
        }

        public static final class PendingPurchaseRequestSuccess extends PaymentEvent {

            public final List<PaymentPurchase> purchases;

            public PendingPurchaseRequestSuccess(List<? extends PaymentPurchase> list) {
                // Stores the caller's list itself after an unchecked cast from List<? extends
                // PaymentPurchase>; nothing is copied, so later changes to that list show through
                // equals, hashCode and toString.
                this.purchases = (List<PaymentPurchase>) list;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof PendingPurchaseRequestSuccess)) {
                    return false;
                }
                PendingPurchaseRequestSuccess other = (PendingPurchaseRequestSuccess) obj;
                return EqualityUtils.areEqual(this.purchases, other.purchases);
            }

            @Override
            public final int hashCode() {
                return this.purchases.hashCode();
            }

            @Override
            public final String toString() {
                return "PendingPurchaseRequestSuccess(purchases=" + this.purchases + ")";
            }
        }

        public static final class PurchaseCancelled extends PaymentEvent {

            public final PaymentPurchase purchase;

            public PurchaseCancelled(PaymentPurchase paymentPurchase) {
                this.purchase = paymentPurchase;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof PurchaseCancelled)) {
                    return false;
                }
                PurchaseCancelled other = (PurchaseCancelled) obj;
                return EqualityUtils.areEqual(this.purchase, other.purchase);
            }

            @Override
            public final int hashCode() {
                return this.purchase.hashCode();
            }

            @Override
            public final String toString() {
                return "PurchaseCancelled(purchase=" + this.purchase + ")";
            }
        }

        /**
         * Carries both the error and the purchase, and is equal to another only when both match.
         */
        public static final class PurchaseFailed extends PaymentEvent {

            public final PaymentError purchaseError;

            public final PaymentPurchase purchase;

            public PurchaseFailed(PaymentError paymentError, PaymentPurchase paymentPurchase) {
                this.purchaseError = paymentError;
                this.purchase = paymentPurchase;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof PurchaseFailed)) {
                    return false;
                }
                PurchaseFailed other = (PurchaseFailed) obj;
                if (EqualityUtils.areEqual(this.purchaseError, other.purchaseError) && EqualityUtils.areEqual(this.purchase, other.purchase)) {
                    return true;
                }
                return false;
            }

            @Override
            public final int hashCode() {
                // The hash is the error's hash times 31 plus the purchase's hash; for example, an
                // error hash of 2 and a purchase hash of 5 give 2*31+5 = 67.
                return this.purchase.hashCode() + (this.purchaseError.hashCode() * 31);
            }

            @Override
            public final String toString() {
                return "PurchaseFailed(purchaseError=" + this.purchaseError + ", purchase=" + this.purchase + ")";
            }
        }

        public static final class PurchasePending extends PaymentEvent {

            public final PaymentPurchase purchase;

            public PurchasePending(PaymentPurchase paymentPurchase) {
                this.purchase = paymentPurchase;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof PurchasePending)) {
                    return false;
                }
                PurchasePending other = (PurchasePending) obj;
                return EqualityUtils.areEqual(this.purchase, other.purchase);
            }

            @Override
            public final int hashCode() {
                return this.purchase.hashCode();
            }

            @Override
            public final String toString() {
                return "PurchasePending(purchase=" + this.purchase + ")";
            }
        }

        public static final class PurchaseSubmittedToWallet extends PaymentEvent {

            public final PaymentPurchase purchase;

            public PurchaseSubmittedToWallet(PaymentPurchase paymentPurchase) {
                this.purchase = paymentPurchase;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof PurchaseSubmittedToWallet)) {
                    return false;
                }
                PurchaseSubmittedToWallet other = (PurchaseSubmittedToWallet) obj;
                return EqualityUtils.areEqual(this.purchase, other.purchase);
            }

            @Override
            public final int hashCode() {
                return this.purchase.hashCode();
            }

            @Override
            public final String toString() {
                return "PurchaseSubmittedToWallet(purchase=" + this.purchase + ")";
            }
        }
    }

    /**
     * Base for one-off actions carried in PaymentState.action; its field-less subclasses are
     * singletons compared by identity.
     */
    public static abstract class Effect {

        public static final class EvaluateJs extends Effect {

            /**
             * The text carried with the effect; equals and hashCode use it, and hashCode needs it
             * to be non-null.
             */
            public final String data;

            public EvaluateJs(String str) {
                this.data = str;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof EvaluateJs)) {
                    return false;
                }
                EvaluateJs other = (EvaluateJs) obj;
                return EqualityUtils.areEqual(this.data, other.data);
            }

            @Override
            public final int hashCode() {
                return this.data.hashCode();
            }

            @Override
            public final String toString() {
                // Renders as EvaluateJs(data=...) by joining the three parts through
                // CompatHelper.concat.
                return CompatHelper.concat("EvaluateJs(data=", this.data, ")");
            }
        }

        public static final class ExecuteConsumePurchase extends Effect {

            public static final ExecuteConsumePurchase INSTANCE = new ExecuteConsumePurchase();
        }

        public static final class ExecuteConsumePurchaseFailed extends Effect {

            public static final ExecuteConsumePurchaseFailed INSTANCE = new ExecuteConsumePurchaseFailed();
        }

        /** Load the shop page (StoreFragment's web view), once the store connection stands. */
        public static final class OpenStore extends Effect {

            public static final OpenStore INSTANCE = new OpenStore();
        }

        /** Stop the shop page's own loading indicator (a purchase ended without success). */
        public static final class HideLoading extends Effect {

            public static final HideLoading INSTANCE = new HideLoading();
        }
    }

    public PaymentViewModel(PaymentService paymentService, PaymentConfig paymentConfig) {
        this.paymentService = paymentService;
        this.config = paymentConfig;
        GameApp app = GameApp.instance;
        this.gameServices = GameApp.AppAccessor.getInstance().getTranslationsManager();
        // Starts from an idle action, idle products and UiState.Loading, the values supplied by
        // PaymentState(int).
        this.state = new PaymentState((int) 0);
        this.stateFlow = new ObservableState<>();
        EventStream events = PaymentEventBus.events;
        PaymentEventCollector collector = new PaymentEventCollector(this, null);
        // OnEachFlow passes each item of PaymentEventBus.events to a PaymentEventCollector bound
        // to this model; launchIn runs the collection in viewModelScope, so it is cancelled when
        // the model is cleared.
        kotlinx.coroutines.flow.FlowKt.launchIn(new OnEachFlow(events, collector), androidx.lifecycle.ViewModelKt.getViewModelScope(this));
        // Collection is set up before the service is initialised, and initialize is called before
        // connect, which takes the config kept in the config field.
        paymentService.initialize();
        paymentService.connect(paymentConfig);
        // Mask 3 sets bits 1 and 2. Bit 1 keeps the idle action, products are always kept, and bit
        // 4 is clear, so uiState becomes ActionButton. The result is (idle, idle, ActionButton),
        // which setState stores and publishes.
        setState(PaymentState.copy$default(this.state, null, UiState.ActionButton.INSTANCE, 3));
    }

    @Override
    public final void onCleared() {
        // Any Throwable from disconnect is swallowed, so clearing the model finishes either way,
        // and nothing is logged.
        try {
            this.paymentService.disconnect();
            Unit2 unit = Unit2.INSTANCE;
        } catch (Throwable th) {
        }
    }

    /**
     * Builds a PaymentPurchase from the purchase JSON and hands it to paymentService.purchase. id,
     * signature, featureMainType, featureSubType and developerPayload are read with getString, so
     * a missing key throws JSONException and the service is never called.
     */
    public final void handlePurchase(JSONObject jSONObject) throws JSONException {
        // premiumAmount falls back to 0 when absent or not numeric. Each optional bonus field
        // becomes null when its key is missing or holds JSON null, and otherwise takes its value:
        // "marketBonusAbsolute": 15 gives 15, "marketBonusAbsolute": null gives null, and a
        // non-numeric value falls back to 0 through optInt. bonusExpiresAt and pointsBlockedUntil
        // are read as strings. The remaining positions get fixed literals whatever the JSON holds.
        PaymentPurchase paymentPurchase = new PaymentPurchase(jSONObject.getString("id"), jSONObject.getString("signature"), jSONObject.getString("featureMainType"), jSONObject.getString("featureSubType"), jSONObject.optInt("premiumAmount", 0), jSONObject.getString("developerPayload"), "", null, (!jSONObject.has("marketBonusAbsolute") || jSONObject.isNull("marketBonusAbsolute")) ? null : Integer.valueOf(jSONObject.optInt("marketBonusAbsolute", 0)), (!jSONObject.has("marketBonusPercental") || jSONObject.isNull("marketBonusPercental")) ? null : Integer.valueOf(jSONObject.optInt("marketBonusPercental", 0)), (!jSONObject.has("oneTimeBonusApplicable") || jSONObject.isNull("oneTimeBonusApplicable")) ? null : Boolean.valueOf(jSONObject.optBoolean("oneTimeBonusApplicable", false)), (!jSONObject.has("bonusPremiumAmount") || jSONObject.isNull("bonusPremiumAmount")) ? null : Integer.valueOf(jSONObject.optInt("bonusPremiumAmount", 0)), (!jSONObject.has("bonusExpiresAt") || jSONObject.isNull("bonusExpiresAt")) ? null : jSONObject.optString("bonusExpiresAt"), null, null, null, null, null, (!jSONObject.has("pointsBlockedUntil") || jSONObject.isNull("pointsBlockedUntil")) ? null : jSONObject.optString("pointsBlockedUntil"));
        this.paymentService.purchase(paymentPurchase);
    }

    /**
     * Assigns state before publishing, so anything that reads the state field once publish runs
     * already sees the new value.
     */
    public final void setState(PaymentState paymentState) {
        this.state = paymentState;
        this.stateFlow.publish(paymentState);
    }

    /**
     * Screen modes held in PaymentState.uiState; every subclass except Message is a field-less
     * singleton compared by identity.
     */
    public static abstract class UiState {

        /**
         * Set by the constructor right after connect is called.
         */
        public static final class ActionButton extends UiState {

            public static final ActionButton INSTANCE = new ActionButton();
        }

        public static final class Content extends UiState {

            public static final Content INSTANCE = new Content();
        }

        public static final class ConsumingFailed extends UiState {

            public static final ConsumingFailed INSTANCE = new ConsumingFailed();
        }

        public static final class Message extends UiState {

            /**
             * Must be non-null, because hashCode calls message.hashCode() directly.
             */
            public final String message;

            public Message(String str) {
                this.message = str;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Message)) {
                    return false;
                }
                Message other = (Message) obj;
                return EqualityUtils.areEqual(this.message, other.message);
            }

            @Override
            public final int hashCode() {
                return this.message.hashCode();
            }

            @Override
            public final String toString() {
                return CompatHelper.concat("Message(message=", this.message, ")");
            }
        }

        public static final class ProductsFailed extends UiState {

            public static final ProductsFailed INSTANCE = new ProductsFailed();
        }

        public static final class PurchaseRequestFailed extends UiState {

            public static final PurchaseRequestFailed INSTANCE = new PurchaseRequestFailed();
        }

        /**
         * The mode of every PaymentState built by PaymentState(int), replaced by ActionButton at
         * the end of the constructor.
         */
        public static final class Loading extends UiState {

            public static final Loading INSTANCE = new Loading();
        }

        /** A purchase left open earlier is being completed. */
        public static final class Restoring extends UiState {

            public static final Restoring INSTANCE = new Restoring();
        }

        /** The purchase was booked and consumed. */
        public static final class Success extends UiState {

            public static final Success INSTANCE = new Success();
        }

        /** The store (payment service) could not be reached. */
        public static final class ConnectionError extends UiState {

            public static final ConnectionError INSTANCE = new ConnectionError();
        }
    }

    /**
     * A snapshot of the screen with final fields; a change means a new instance made through a
     * constructor or copy$default.
     */
    public static final class PaymentState {

        public final Resource<Effect> action;

        public final Resource<List<PaymentProduct>> products;

        public final UiState uiState;

        /**
         * The wildcard resources are narrowed by unchecked casts, and their contents are not
         * checked.
         */
        public PaymentState(Resource<? extends Effect> resource, Resource<? extends List<PaymentProduct>> resource2, UiState uiState) {
            this.action = (Resource<Effect>) resource;
            this.products = (Resource<List<PaymentProduct>>) (Resource) resource2;
            this.uiState = uiState;
        }

        // Bit 1 keeps the current action, bit 4 keeps the current UI state.
        public static PaymentState copy$default(PaymentState paymentState, Resource resource, UiState uiState, int i) {
            if ((i & 1) != 0) {
                resource = paymentState.action;
            }
            // products is always carried over; the mask has no bit for it, so bit 2 has no effect.
            Resource<List<PaymentProduct>> resource2 = paymentState.products;
            if ((i & 4) != 0) {
                uiState = paymentState.uiState;
            }
            return new PaymentState(resource, resource2, uiState);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PaymentState)) {
                return false;
            }
            PaymentState paymentState = (PaymentState) obj;
            // Equal only when action, products and uiState all match through
            // EqualityUtils.areEqual.
            if (EqualityUtils.areEqual(this.action, paymentState.action) && EqualityUtils.areEqual(this.products, paymentState.products) && EqualityUtils.areEqual(this.uiState, paymentState.uiState)) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Combines the hashes as (action*31 + products)*31 + uiState; hashes of 1, 2 and 3
            // give (31+2)*31+3 = 1026.
            int i1 = this.action.hashCode() * 31;
            int i2 = (this.products.hashCode() + i1) * 31;
            return this.uiState.hashCode() + i2;
        }

        @Override
        public final String toString() {
            return "State(action=" + this.action + ", products=" + this.products + ", uiState=" + this.uiState + ")";
        }

        /**
         * The int argument is ignored; every instance made here starts with Resource.idle() for
         * both resources and UiState.Loading.
         */
        public PaymentState(int i) {
            this(Resource.idle(), Resource.idle(), UiState.Loading.INSTANCE);
        }

        public PaymentState() {
            this(0);
        }
    }
}
