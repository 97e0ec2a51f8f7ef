/*
 * Provider that assembles a new WebDependencies on each get from four injected providers, read in
 * the order GameCallbacks, GameVM, QuestsViewModel and CrmViewModel. Whether those parts are
 * shared or fresh depends on the providers themselves. Because the class implements the raw
 * Provider type, callers receive an Object and must cast it.
 */
package unnamed;

import air.com.soldelin.staemme.game.GameCallbacks;
import air.com.soldelin.staemme.game.crm.CrmViewModel;
import air.com.soldelin.staemme.game.quests.QuestsViewModel;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.game.village.web.WebDependencies;

import androidx.annotation.NonNull;
import javax.inject.Provider;

public final class ViewModelFactory implements Provider {
    @NonNull
    public final Provider<GameCallbacks> gameProvider;

    @NonNull
    public final Provider<GameVM> villageProvider;

    @NonNull
    public final Provider<QuestsViewModel> questProvider;

    @NonNull
    public final Provider<CrmViewModel> crmProvider;

    public ViewModelFactory(
        @NonNull Provider<GameCallbacks> gameProvider,
        @NonNull Provider<GameVM> villageProvider,
        @NonNull Provider<QuestsViewModel> questProvider,
        @NonNull Provider<CrmViewModel> crmProvider
    ) {
        this.gameProvider = gameProvider;
        this.villageProvider = villageProvider;
        this.questProvider = questProvider;
        this.crmProvider = crmProvider;
    }

    @Override
    public Object get() {
        GameCallbacks callbacks = this.gameProvider.get();
        GameVM units = this.villageProvider.get();
        QuestsViewModel tasks = this.questProvider.get();
        CrmViewModel visitors = this.crmProvider.get();
        return new WebDependencies(callbacks, units, tasks, visitors);
    }
}
