package unnamed;

import air.com.soldelin.staemme.auth.fragments.SelectGameStrategyFragment;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

public final class GameStrategyUiUpdater implements ClickHandler {
    public final SelectGameStrategyFragment fragment;

    public GameStrategyUiUpdater(SelectGameStrategyFragment selectGameStrategyFragment) {
        this.fragment = selectGameStrategyFragment;
    }

    @Override // unnamed.ClickHandler
    public final Object invoke(Object obj) {
        // Nothing changes until market data is present. A state without data leaves the header and
        // buttons as they were.
        MarketInfo data = ((MarketSelection.State) obj).market.getData();
        if (data != null) {
            SelectGameStrategyFragment selectGameStrategyFragment = this.fragment;
            // The locale is set before the translate calls below, so the button labels follow the
            // selected market.
            selectGameStrategyFragment.getTranslation().setLocale(data.getCode());
            Object[] objArr = new Object[1];
            String code = data.getCode();
            // getClass acts as a null check. A null code or name throws before any view is
            // touched.
            code.getClass();
            objArr[0] = code;
            String name = data.getName();
            name.getClass();
            // Builds the drawable name from the market code, e.g. code "xx" gives "flag_xx".
            String format = String.format("flag_%s", Arrays.copyOf(objArr, 1));
            AppInfo appInfo = selectGameStrategyFragment.config;
            // config must be assigned before any state arrives. Otherwise this throws, naming
            // resourcesManager.
            if (appInfo == null) {
                CharMath.throwUninitialized("resourcesManager");
                throw null;
            }
            Drawable drawable = appInfo.getDrawable(format);
            StrategyBinding binding = selectGameStrategyFragment.binding;
            // The binding is null-checked again before each access, so a cleared binding fails at
            // the first view it reaches.
            binding.getClass();
            ((ImageView) binding.marketHeader.icon).setImageDrawable(drawable);
            StrategyBinding binding2 = selectGameStrategyFragment.binding;
            binding2.getClass();
            ((TextView) binding2.marketHeader.label).setText(name);
            StrategyBinding binding3 = selectGameStrategyFragment.binding;
            binding3.getClass();
            binding3.guestButton.setText(selectGameStrategyFragment.getTranslation().translate("Play as Guest"));
            StrategyBinding binding4 = selectGameStrategyFragment.binding;
            binding4.getClass();
            binding4.accountButton.setText(selectGameStrategyFragment.getTranslation().translate("Account"));
            StrategyBinding binding5 = selectGameStrategyFragment.binding;
            binding5.getClass();
            binding5.privacyButton.setText(selectGameStrategyFragment.getTranslation().translate("Data privacy"));
        }
        return Unit2.INSTANCE;
    }
}
