/*
 * Restyles the game-strategy screen for the market in a market-selection state. When the state
 * carries no market data, nothing changes. Otherwise it sets the translation locale to the market
 * code, shows the market's flag and name, and relabels three buttons through the translator. The
 * locale is set before those translate calls. Returns Unit, as a Kotlin function callback.
 */
package unnamed;

import air.com.soldelin.staemme.auth.fragments.SelectGameStrategyFragment;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GameStrategyUiUpdater implements Function1 {
    public final SelectGameStrategyFragment fragment;

    public GameStrategyUiUpdater(SelectGameStrategyFragment selectGameStrategyFragment) {
        this.fragment = selectGameStrategyFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        MarketInfo data = ((MarketSelection.State) obj).market.getData();
        if (data != null) {
            SelectGameStrategyFragment selectGameStrategyFragment = this.fragment;
            selectGameStrategyFragment.getTranslation().setMarketLocale(data.getCode());
            Object[] objArr = new Object[1];
            String code = data.getCode();
            // These getClass calls act as null checks. A missing code or name throws
            // NullPointerException before any view is updated, although the locale has already
            // been set by then.
            code.getClass();
            objArr[0] = code;
            String name = data.getName();
            name.getClass();
            // The flag drawable name is the code with a flag_ prefix, so the code "de" looks up
            // "flag_de".
            String format = String.format("flag_%s", Arrays.copyOf(objArr, 1));
            AppInfo appInfo = selectGameStrategyFragment.config;
            // The resources holder must be set on the fragment before this runs. If it is not,
            // CharMath.throwUninitialized gets "resourcesManager", and the throw null after it
            // keeps the method from going on.
            if (appInfo == null) {
                CharMath.throwUninitialized("resourcesManager");
                throw null;
            }
            Drawable drawable = appInfo.getDrawable(format);
            SelectGameStrategyBinding binding = selectGameStrategyFragment.binding;
            // The binding is read again for each view, so it must stay non-null for the whole
            // update; getClass throws NullPointerException otherwise.
            binding.getClass();
            ((ImageView) binding.welcome.flagIcon).setImageDrawable(drawable);
            SelectGameStrategyBinding binding2 = selectGameStrategyFragment.binding;
            binding2.getClass();
            ((TextView) binding2.welcome.countryLabel).setText(name);
            SelectGameStrategyBinding binding3 = selectGameStrategyFragment.binding;
            binding3.getClass();
            binding3.btnGuestPlay.setText(selectGameStrategyFragment.getTranslation().translate("Play as Guest"));
            SelectGameStrategyBinding binding4 = selectGameStrategyFragment.binding;
            binding4.getClass();
            binding4.btnAccountPlay.setText(selectGameStrategyFragment.getTranslation().translate("Account"));
            SelectGameStrategyBinding binding5 = selectGameStrategyFragment.binding;
            binding5.getClass();
            binding5.btnPrivacyPolicy.setText(selectGameStrategyFragment.getTranslation().translate("Data privacy"));
        }
        return Unit.INSTANCE;
    }
}
