/*
 * Builds the premium list's Epoxy models from two inputs: the selected offer and the premium point
 * count. Typed2EpoxyController calls buildModels each time setData receives both values. For a
 * selected offer, buildModels produces one of two layouts. The offer layout has status, and for
 * active offers an expiry row and an auto-extend switch, then points, a duration picker or a fixed
 * duration, and buy and advantage buttons. The advantage layout has one advantage card and, when
 * there are several advantages, a next button. User actions reach the owner only through the five
 * callbacks passed to the constructor.
 */
package air.com.soldelin.staemme.game.account;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.model.Offer;

import android.view.View;

import com.airbnb.epoxy.Typed2EpoxyController;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import unnamed.BuyClick;
import unnamed.ButtonRow;
import kotlin.collections.CollectionsKt;
import unnamed.ExtendClick;
import unnamed.InfoClick;
import unnamed.NextAdvantageClick;
import unnamed.PremiumInfoAdvantageModel_;
import unnamed.PriceRow;
import unnamed.SwitchRow;
import unnamed.TextRow;
import unnamed.TranslationManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumController extends Typed2EpoxyController<AccountViewModel.SelectedOffer, Long> {

    /**
     * Row labels are fetched through this manager on every build, so a language change shows up on
     * the next setData.
     */
    private final TranslationManager translationsManager;
    private final Function0<Unit> buy;
    private final Function1<Integer, Unit> selectDuration;
    private final Function0<Unit> onExtend;
    private final Function0<Unit> toggleAdvantage;
    private final Function0<Unit> nextAdvantage;
    /**
     * Holds the last points value passed to buildModels, or 0 when that value was null. Calling
     * set_points does not rebuild the models.
     */
    private long _points;

    public final long get_points() {
        return _points;
    }

    public final void set_points(long points) {
        _points = points;
    }

    /**
     * Each argument is null-checked with getClass, so a missing callback fails at construction
     * instead of at the first click.
     */
    public PremiumController(TranslationManager translationsManager, Function0<Unit> buy, Function1<? super Integer, Unit> selectDuration,
            Function0<Unit> onExtend, Function0<Unit> toggleAdvantage, Function0<Unit> nextAdvantage) {
        super();
        translationsManager.getClass();
        buy.getClass();
        selectDuration.getClass();
        onExtend.getClass();
        toggleAdvantage.getClass();
        nextAdvantage.getClass();
        this.translationsManager = translationsManager;
        this.buy = buy;
        // The cast only narrows the wildcard: a function that accepts any supertype of Integer
        // also accepts an Integer.
        this.selectDuration = (Function1<Integer, Unit>) selectDuration;
        this.onExtend = onExtend;
        this.toggleAdvantage = toggleAdvantage;
        this.nextAdvantage = nextAdvantage;
    }

    @Override
    public void buildModels(AccountViewModel.SelectedOffer selectedOffer, Long premiumPoints) {
        _points = premiumPoints != null ? premiumPoints.longValue() : 0L;
        // A null selected offer adds no models, so the list shows empty.
        if (selectedOffer != null) {
            int selectedAdvantage = selectedOffer.selectedAdvantage;
            Integer premiumIcon = selectedOffer.premiumIcon;
            List<AccountViewModel.OfferAdvantage> advantages = selectedOffer.advantages;
            Offer offer = selectedOffer.offer;
            // inAdvantageMode is the only switch between the offer layout and the advantage
            // layout.
            if (!selectedOffer.inAdvantageMode) {
                TextRow statusRow = new TextRow();
                // Fixed string ids let Epoxy match each row to the same row in the previous build
                // when it diffs.
                statusRow.id("status");
                String statusTitle = this.translationsManager.translate("Status:");
                statusTitle.getClass();
                statusRow.title = statusTitle;
                TranslationManager translator = this.translationsManager;
                boolean active = offer.getActive();
                TranslationManager labelTranslator = this.translationsManager;
                String statusValue = translator.translate(active ? labelTranslator.translate("Active")
                        : labelTranslator.translate("Not active"));
                statusValue.getClass();
                statusRow.value = statusValue;
                add(statusRow);
                // The expiry row and the auto-extend switch exist only for an active offer.
                if (offer.getActive()) {
                    TextRow activeUntilRow = new TextRow();
                    activeUntilRow.id("active until");
                    String activeUntil = this.translationsManager.translate("Active until %@");
                    activeUntil.getClass();
                    // Strips the placeholder and adds a colon. With the untranslated key, "Active
                    // until %@" becomes "Active until", then "Active until:".
                    String activeUntilTitle = activeUntil.replace(" %@", "").concat(":");
                    activeUntilRow.title = activeUntilTitle;
                    String expire = offer.getExpire();
                    expire.getClass();
                    activeUntilRow.value = expire;
                    add(activeUntilRow);
                    SwitchRow extendRow = new SwitchRow();
                    extendRow.title = "";
                    extendRow.id("extend");
                    String extendTitle = this.translationsManager.translate("Extend automatically:");
                    extendTitle.getClass();
                    extendRow.title = extendTitle;
                    // The switch is checked unless extend is null or exactly "0". For example, "1"
                    // gives checked and "0" gives unchecked.
                    boolean extend = offer.getExtend() != null && !Intrinsics.areEqual(offer.getExtend(), "0");
                    extendRow.checked = extend;
                    ExtendClick extendClick = new ExtendClick(2, this);
                    extendRow.listener = extendClick;
                    add(extendRow);
                }
                TextRow pointsRow = new TextRow();
                pointsRow.id("points");
                String pointsLabel = this.translationsManager.translate("%@ Premium points");
                pointsLabel.getClass();
                // Only the placeholder is removed, so the untranslated key gives " Premium
                // points", with its leading space kept.
                String pointsTitle = pointsLabel.replace("%@", "");
                pointsRow.title = pointsTitle;
                String pointsValue = String.valueOf(premiumPoints);
                pointsRow.value = pointsValue;
                add(pointsRow);
                // More than one price gives a selectable PriceRow. Exactly one gives a fixed
                // TextRow. An empty list gives no duration row at all.
                if (offer.getPrices().size() > 1) {
                    PriceRow priceRow = new PriceRow();
                    priceRow.title = "";
                    priceRow.id("prices");
                    String selectTitle = this.translationsManager.translate("Select duration:");
                    selectTitle.getClass();
                    priceRow.title = selectTitle;
                    int selectedDuration = selectedOffer.selectedDuration;
                    // Options are built in the same order as getPrices, so selectedDuration is
                    // read as an index into that list.
                    priceRow.selectedIndex = selectedDuration;
                    Iterable<Offer.Price> prices = offer.getPrices();
                    // collectionSizeOrDefault returns the collection's size, so the list starts
                    // with room for every price.
                    ArrayList<String> options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(prices, 10));
                    for (Offer.Price price : prices) {
                        String daysLabel = this.translationsManager.translate("%@ days");
                        daysLabel.getClass();
                        String days = daysLabel.replace("%@", price.getDuration());
                        boolean free = Intrinsics.areEqual(price.getCost(), "0");
                        TranslationManager costTranslator = this.translationsManager;
                        String cost;
                        if (free) {
                            cost = costTranslator.translate("free").concat(" )");
                        } else {
                            String costLabel = costTranslator.translate("%@ points");
                            costLabel.getClass();
                            cost = costLabel.replace("%@", price.getCost()).concat(" )");
                        }
                        // With untranslated keys, duration "30" and cost "100" give "30 days ( 100
                        // points )". A cost of "0" gives "30 days ( free )".
                        options.add(days + " ( " + cost);
                    }
                    String[] optionArray = options.toArray(new String[0]);
                    priceRow.options = optionArray;
                    Function1<Integer, Unit> selectDuration = this.selectDuration;
                    // The row passes the chosen option index to selectDuration, which lets the
                    // owner store it as the new selectedDuration.
                    priceRow.onSelect = selectDuration;
                    add(priceRow);
                } else {
                    // firstOrNull returns null for an empty price list, and then this branch adds
                    // nothing.
                    Offer.Price price = CollectionsKt.firstOrNull(offer.getPrices());
                    if (price != null) {
                        TextRow durationRow = new TextRow();
                        durationRow.id("price");
                        String durationTitle = this.translationsManager.translate("Duration:");
                        durationTitle.getClass();
                        durationRow.title = durationTitle;
                        String daysLabel = this.translationsManager.translate("%@ days");
                        daysLabel.getClass();
                        String days = daysLabel.replace("%@", price.getDuration());
                        boolean free = Intrinsics.areEqual(price.getCost(), "0");
                        TranslationManager costTranslator = this.translationsManager;
                        String cost;
                        if (free) {
                            cost = costTranslator.translate("free").concat(" )");
                        } else {
                            String costLabel = costTranslator.translate("%@ points");
                            costLabel.getClass();
                            cost = costLabel.replace("%@", price.getCost()).concat(" )");
                        }
                        // Same "days ( cost )" format as the picker options, so one price reads
                        // just like a single option would.
                        String durationValue = days + " ( " + cost;
                        durationRow.value = durationValue;
                        add(durationRow);
                    }
                }
                ButtonRow buyRow = new ButtonRow();
                buyRow.id("buy");
                boolean activeOffer = offer.getActive();
                // An inactive offer shows "Activate" with the tick icon. An active one shows
                // "Extend" with the extend icon.
                String buyText = this.translationsManager.translate(!activeOffer ? "Activate" : "Extend");
                buyText.getClass();
                buyRow.text = buyText;
                // premiumIcon comes straight from the selected offer and may be null.
                buyRow.startIcon = premiumIcon;
                Integer buyIcon = !offer.getActive() ? R.drawable.ic_quest_tick : R.drawable.ic_extend;
                buyRow.endIcon = buyIcon;
                BuyClick buyClick = new BuyClick(2, this);
                buyRow.clickListener = buyClick;
                add(buyRow);
                ButtonRow infoRow = new ButtonRow();
                infoRow.id("info");
                String infoText = this.translationsManager.translate("Show advantage");
                infoText.getClass();
                infoRow.text = infoText;
                infoRow.startIcon = premiumIcon;
                Integer infoIcon = R.drawable.ic_premium_info;
                infoRow.endIcon = infoIcon;
                InfoClick infoClick = new InfoClick(1, this);
                infoRow.clickListener = infoClick;
                add(infoRow);
                // The return keeps the advantage-card models out of the offer layout.
                return;
            }
            PremiumInfoAdvantageModel_ advantageModel = new PremiumInfoAdvantageModel_();
            advantageModel.title = "";
            advantageModel.content = "";
            advantageModel.id("advantage");
            // selectedAdvantage must be a valid index into advantages. An empty list or an
            // out-of-range index throws IndexOutOfBoundsException here.
            String title = advantages.get(selectedAdvantage).title;
            advantageModel.title = title;
            String description = advantages.get(selectedAdvantage).description;
            advantageModel.content = description;
            add(advantageModel);
            // The next button appears only when there is another advantage to move to.
            if (advantages.size() > 1) {
                ButtonRow nextRow = new ButtonRow();
                nextRow.id("next_advantage");
                String nextText = this.translationsManager.translate("Show next Advantage");
                nextText.getClass();
                nextRow.text = nextText;
                Integer nextIcon = R.drawable.ic_premium_advantage_next;
                nextRow.startIcon = nextIcon;
                NextAdvantageClick nextClick = new NextAdvantageClick(0, this);
                nextRow.clickListener = nextClick;
                add(nextRow);
            }
        }
    }

    /**
     * Each private handler calls one stored callback and does not read the clicked view.
     */
    private static final void handleBuy(PremiumController controller, View view) {
        controller.buy.invoke();
    }

    private static final void handleToggleAdvantage(PremiumController controller, View view) {
        controller.toggleAdvantage.invoke();
    }

    private static final void handleNextAdvantage(PremiumController controller, View view) {
        controller.nextAdvantage.invoke();
    }

    private static final void handleExtend(PremiumController controller, View view) {
        controller.onExtend.invoke();
    }

    /**
     * The public static entry points let code outside the class fire the private callbacks. Each
     * one forwards to its handler with the same arguments.
     */
    public static void onExtendClicked(PremiumController controller, View view) {
        handleExtend(controller, view);
    }

    public static void onToggleAdvantageClicked(PremiumController controller, View view) {
        handleToggleAdvantage(controller, view);
    }

    public static void onBuyClicked(PremiumController controller, View view) {
        handleBuy(controller, view);
    }

    public static void onNextAdvantageClicked(PremiumController controller, View view) {
        handleNextAdvantage(controller, view);
    }
}
