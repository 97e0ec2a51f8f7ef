/*
 * Builds the account screen's Epoxy list from a Data snapshot and a premium point balance, always
 * in a fixed order: the current world, a points header, the buy, transfer and log rows, an
 * optional cosmetics row, one row per premium offer, then the options rows. The controller holds
 * no navigation logic; each row's click only invokes one of the callbacks passed to the
 * constructor. buildModels stores the balance in _points before the points header text is built
 * from it. Data is the value the controller is typed on, and its equals, hashCode and toString
 * cover all four of its fields.
 */
package air.com.soldelin.staemme.game.account;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.model.Offer;
import air.com.soldelin.staemme.game.model.PremiumOffers;

import android.view.View;

import com.airbnb.epoxy.Typed2EpoxyController;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import unnamed.AccountItem;
import unnamed.HeaderModel;
import unnamed.TranslationManager;

/**
 * Typed on Data and the point balance: Epoxy calls buildModels with both each time setData is
 * called, then matches the new models to the old ones by the string ids set on each row.
 */
public final class AccountController extends Typed2EpoxyController<AccountController.Data, Long> {
    private final TranslationManager translationsManager;
    private final Function2<Offer, Integer, Unit> openPremium;
    private final Function0<Unit> onSettingsClick;
    private final Function0<Unit> onAboutClick;
    private final Function0<Unit> selectWorld;
    private final Function0<Unit> openStore;
    private final Function0<Unit> openTransfer;
    private final Function1<String, Unit> openLog;
    private final Function0<Unit> openCosmetics;
    /**
     * Maps premium offer keys to the drawable shown on that offer's row; filled once in the
     * constructor with six entries and only read afterwards.
     */
    private final HashMap<String, Integer> icons;

    /**
     * Balance from the last buildModels call, with null stored as 0; set_points can overwrite it,
     * but the header text only changes on the next build.
     */
    private long _points;

    public AccountController(final TranslationManager translationsManager, final Function2<? super Offer, ? super Integer, Unit> openPremium, final Function0<Unit> onSettingsClick, final Function0<Unit> onAboutClick, final Function0<Unit> selectWorld, final Function0<Unit> openStore, final Function0<Unit> openTransfer, final Function1<? super String, Unit> openLog, final Function0<Unit> openCosmetics) {
        this.translationsManager = translationsManager;
        // The wildcard callback types are narrowed by unchecked casts; openPremium is only invoked
        // with an Offer and an icon resource, and openLog only with a String.
        this.openPremium = (Function2<Offer, Integer, Unit>) openPremium;
        this.onSettingsClick = onSettingsClick;
        this.onAboutClick = onAboutClick;
        this.selectWorld = selectWorld;
        this.openStore = openStore;
        this.openTransfer = openTransfer;
        this.openLog = (Function1<String, Unit>) openLog;
        this.openCosmetics = openCosmetics;
        Pair[] pairs = new Pair[6];
        pairs[0] = new Pair<>("Premium", (Integer) R.drawable.ic_crown);
        pairs[1] = new Pair<>("AccountManager", (Integer) R.drawable.ic_account_manager);
        pairs[2] = new Pair<>("FarmAssistent", (Integer) R.drawable.ic_farm_assistent);
        pairs[3] = new Pair<>("WoodProduction", (Integer) R.drawable.lumber_raw);
        pairs[4] = new Pair<>("StoneProduction", (Integer) R.drawable.stone_raw);
        pairs[5] = new Pair<>("IronProduction", (Integer) R.drawable.iron_raw);
        this.icons = MapsKt.hashMapOf(pairs);
    }

    @Override
    public void buildModels(Data data, final Long points) {
        // Dereferencing data makes a null Data fail with NullPointerException before any model is
        // added.
        data.getClass();
        final boolean cosmeticEnabled = data.cosmeticEnabled;

        // A missing balance is shown as 0 rather than left out.
        long l;
        if (points != null) {
            l = points;
        }
        else {
            l = 0L;
        }
        this._points = l;

        AccountItem a_world = new AccountItem();
        a_world.id("world");
        a_world.icon(R.drawable.world_active);
        a_world.title(this.translationsManager.translate("Current world:"));
        final String serverName = data.serverName;
        // The server name is shown as the end text of the world row; tapping the row invokes
        // selectWorld.
        a_world.endText = serverName;
        a_world.showDivider(false);
        a_world.onClick(view -> this.selectWorld.invoke());

        this.add(a_world);


        HeaderModel a_points = new HeaderModel();
        a_points.id("points");
        final TranslationManager translationsManager = this.translationsManager;
        final String pointsText = translationsManager.translate("%@ Premium points");
        pointsText.getClass();
        // Every "%@" in the translated text is replaced by the balance, so for 250 points a
        // translation of "%@ Premium points" becomes "250 Premium points".
        final String replaceAll = pointsText.replace("%@", String.valueOf(this._points));
        a_points.title = replaceAll;
        this.add(a_points);


        AccountItem a_buy_points = new AccountItem();
        a_buy_points.id("buy_points");
        a_buy_points.icon(R.drawable.ic_premium_points);
        a_buy_points.title(this.translationsManager.translate("Purchase Premium Points"));
        a_buy_points.showDivider(true);
        a_buy_points.onClick(view -> this.openStore.invoke());
        this.add(a_buy_points);


        AccountItem a_send_points = new AccountItem();
        a_send_points.id("send_points");
        a_send_points.icon(R.drawable.ic_send_points);
        a_send_points.title(this.translationsManager.translate("Transfer Points"));
        a_send_points.showDivider(true);
        a_send_points.onClick(view -> this.openTransfer.invoke());
        this.add(a_send_points);


        AccountItem a_show_log = new AccountItem();
        a_show_log.id("log");
        a_show_log.icon(R.drawable.ic_scroll_raw);
        a_show_log.title(this.translationsManager.translate("Points Log"));
        a_show_log.showDivider(true);
        // openLog receives a query string that selects the log; the feature log row below differs
        // only in its mode value.
        a_show_log.onClick(view -> this.openLog.invoke("screen=premium&mode=log"));
        this.add(a_show_log);


        AccountItem a_show_feature_log = new AccountItem();
        a_show_feature_log.id("log_feature");
        a_show_feature_log.icon(R.drawable.ic_scroll_raw);
        a_show_feature_log.title(this.translationsManager.translate("Feature Log"));
        // The feature log row shows a divider only when the cosmetics row is added below it, so
        // the last row of this group never has one.
        a_show_feature_log.showDivider(cosmeticEnabled);
        a_show_feature_log.onClick(view -> this.openLog.invoke("screen=premium&mode=feature_log"));
        this.add(a_show_feature_log);


        if (cosmeticEnabled) {
            AccountItem a_open_cosmetics = new AccountItem();
            a_open_cosmetics.id("cosmetics");
            a_open_cosmetics.icon(R.drawable.cosmetics_icon);
            a_open_cosmetics.title(this.translationsManager.translate("Cosmetics"));
            a_open_cosmetics.showDivider(false);
            a_open_cosmetics.onClick(view -> this.openCosmetics.invoke());
            this.add(a_open_cosmetics);
        }


        final PremiumOffers premiumOffers = data.premiumOffers;
        // When either premiumOffers or its offer map is null, neither the "Premium features"
        // header nor any offer row is added.
        if (premiumOffers != null) {
            final Map<String, Offer> offers = premiumOffers.getOffers();

            if (offers != null) {
                HeaderModel a_premium_features = new HeaderModel();
                a_premium_features.id("premium");
                final String premiumTitle = this.translationsManager.translate("Premium features");
                premiumTitle.getClass();
                a_premium_features.title = premiumTitle;
                this.add(a_premium_features);

                int index = 0;
                // Rows follow the iteration order of the offer map, and each row's id is the
                // offer's key, so keys must be unique for Epoxy's diffing.
                for (Map.Entry<String, Offer> o : offers.entrySet()) {
                    final int nextIndex = index + 1;
                    // index overflow guard
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    final Map.Entry entry = (Map.Entry)o;
                    final AccountItem a_premium = new AccountItem();
                    a_premium.id((CharSequence)entry.getKey());
                    // Keys other than the six names in icons have no entry, so get returns null
                    // for them.
                    a_premium.icon(this.icons.get(entry.getKey()));
                    a_premium.title(((Offer)entry.getValue()).getName());
                    final boolean active = ((Offer)entry.getValue()).getActive();
                    final TranslationManager translationsManager2 = this.translationsManager;
                    String status;
                    // An active offer reads, for example, "Active until <expire>" with its expire
                    // text put in place of "%@"; an inactive one gets the translated "Not active".
                    if (active) {
                        final String activeUntil = translationsManager2.translate("Active until %@");
                        activeUntil.getClass();
                        status = activeUntil.replace("%@", ((Offer)entry.getValue()).getExpire());
                    }
                    else {
                        status = translationsManager2.translate("Not active");
                    }
                    status.getClass();
                    a_premium.subtitle = status;
                    // The subtitle is green for active offers and warm grey otherwise, matching
                    // the status text chosen above.
                    final int color = ((Offer)entry.getValue()).getActive() ? R.color.green : R.color.warm_grey;
                    a_premium.subtitleColor = color;
                    // The click passes the tapped offer and the icon resource currently on the
                    // clicked model to openPremium.
                    final OnModelClickListener<AccountItem, AccountItem.ViewHolder> clickCallback = (item, holder, view, position) -> ((Function2)this.openPremium).invoke(entry.getValue(), item.iconRes);
                    a_premium.clickListener = new WrappedEpoxyModelClickListener<>(clickCallback);
                    // Only the last offer row has no divider: with three offers, indices 0 and 1
                    // get one and index 2 does not.
                    a_premium.showDivider(index != offers.entrySet().size() - 1);
                    this.add(a_premium);

                    index = nextIndex;
                }
            }
        }


        HeaderModel a_settings = new HeaderModel();
        a_settings.id("settings");
        final String optionsTitle = this.translationsManager.translate("Options");
        optionsTitle.getClass();
        a_settings.title = optionsTitle;
        this.add(a_settings);


        AccountItem a_configure_push = new AccountItem();
        a_configure_push.id("push");
        a_configure_push.icon(R.drawable.ic_push_settings);
        a_configure_push.title(this.translationsManager.translate("Configure push notifications"));
        // No showDivider call here, so the push row keeps the model's default divider setting.
        a_configure_push.onClick(view -> this.onSettingsClick.invoke());
        this.add(a_configure_push);


        AccountItem a_about = new AccountItem();
        a_about.id("about_us");
        a_about.icon(R.drawable.ic_about);
        a_about.title(this.translationsManager.translate("About"));
        a_about.showDivider(false);
        a_about.onClick(view -> this.onAboutClick.invoke());
        this.add(a_about);
    }

    /** The About row's click (its model's listener calls onAboutClick). */
    public static void handleAboutClick(AccountController controller, View view) {
        controller.onAboutClick.invoke();
    }

    public final long get_points() {
        return this._points;
    }

    public final void set_points(long points) {
        this._points = points;
    }

    /**
     * Immutable input for buildModels; serverTimeZone takes part in equality and hashing but is
     * not read by buildModels.
     */
    public static final class Data {
        public final String serverName;
        public final String serverTimeZone;
        public final PremiumOffers premiumOffers;
        public final boolean cosmeticEnabled;

        public Data(String serverName, String serverTimeZone, PremiumOffers premiumOffers, boolean cosmeticEnabled) {
            this.serverName = serverName;
            this.serverTimeZone = serverTimeZone;
            this.premiumOffers = premiumOffers;
            this.cosmeticEnabled = cosmeticEnabled;
        }

        @Override
        public final boolean equals(Object o) {
            if (this != o) {
                if (o instanceof Data) {
                    Data other = (Data) o;
                    // serverName and serverTimeZone must be non-null here, because equals is
                    // called on them directly; premiumOffers may be null on either side through
                    // areEqual.
                    return this.serverName.equals(other.serverName)
                            && this.serverTimeZone.equals(other.serverTimeZone)
                            && Intrinsics.areEqual(this.premiumOffers, other.premiumOffers)
                            && this.cosmeticEnabled == other.cosmeticEnabled;
                }

                return false;
            }

            return true;
        }

        @Override
        public final int hashCode() {
            // Fields are combined with the multiplier 31, and a null premiumOffers contributes 0,
            // so equal Data values always yield equal hashes.
            int i = this.serverName.hashCode();
            i = i * 31 + this.serverTimeZone.hashCode();
            int j = 0;
            final PremiumOffers premiumOffers = this.premiumOffers;
            if (premiumOffers != null) {
                j = premiumOffers.hashCode();
            }
            return (i * 31 + j) * 31 + Boolean.hashCode(this.cosmeticEnabled);
        }

        @Override
        public final String toString() {
            final String serverName = this.serverName;
            final String serverTimeZone = this.serverTimeZone;
            final PremiumOffers premiumOffers = this.premiumOffers;
            final boolean cosmeticEnabled = this.cosmeticEnabled;
            final StringBuilder sb = new StringBuilder();
            sb.append("Data(serverName=");
            sb.append(serverName);
            sb.append(", serverTimeZone=");
            sb.append(serverTimeZone);
            sb.append(", premiumOffers=");
            sb.append(premiumOffers);
            sb.append(", cosmeticEnabled=");
            sb.append(cosmeticEnabled);
            sb.append(")");
            return sb.toString();
        }
    }
}
