package unnamed;

import androidx.navigation.NavController;

import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.account.AccountFragment;
import air.com.soldelin.staemme.game.account.AccountNavFragment;
import air.com.soldelin.staemme.game.reports.ReportsController;
import air.com.soldelin.staemme.game.reports.ReportsFragment;
import air.com.soldelin.staemme.game.reports.SelectCategoryFragment;
import air.com.soldelin.staemme.game.village.VillageStates;
import air.com.soldelin.staemme.model.AuthResponse;

import androidx.navigation.fragment.NavHostFragment;

import com.facebook.imagepipeline.producers.LocalExifThumbnailProducer;

import java.util.List;

// Supplies one of several lazily created values, selected by kind.
public final class FragmentValueProvider implements ValueSupplier {

    public final int kind;
    public final Object target;

    public FragmentValueProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object provide() {
        int kind = this.kind;
        Object target = this.target;
        // kind picks the branch: 0 opens the cosmetics page, 1 returns the view-model factory, 2
        // builds an asset producer, 3 builds the reports controller, and any other value returns
        // the grandparent of a SelectCategoryFragment. target must have the type that branch casts
        // to, or a ClassCastException follows.
        switch (kind) {
            case 0: {
                AccountFragment fragment = (AccountFragment) target;
                VillageStates.AccountState accountState = fragment.getVillageViewModel().accountState.getValue();
                if (accountState != null) {
                    Account account = accountState.account;
                    if (account != null) {
                        AuthResponse.WorldSession worldSession = account.worldSession;
                        // Navigation happens only when there is an account with a world session
                        // that is not banned. Otherwise this branch still returns UnitValue.
                        if (worldSession != null && !worldSession.getBan()) {
                            BaseFragment parent = fragment.parentFragment;
                            BaseFragment grandParent;
                            // The account nav fragment is expected two levels up. If either parent
                            // is missing or the grandparent has another type, nothing happens.
                            if (parent != null) {
                                grandParent = parent.parentFragment;
                            } else {
                                grandParent = null;
                            }
                            AccountNavFragment accountNavFragment;
                            if (grandParent instanceof AccountNavFragment) {
                                accountNavFragment = (AccountNavFragment) grandParent;
                            } else {
                                accountNavFragment = null;
                            }
                            if (accountNavFragment != null) {
                                List fragments = accountNavFragment.getChildFragmentManager().fragmentStore.getFragments();
                                // The last fragment in the child manager is treated as the one
                                // currently shown. When none is found, navigation is skipped.
                                BaseFragment current = (BaseFragment) CollectionUtils.last(fragments);
                                if (current != null) {
                                    // Return to the start destination first; failures are ignored.
                                    try {
                                        NavigationUtils.navigate(NavHostFragment.w0(current),
                                                NavHostFragment.w0(current).getGraph().startDestinationId, null, 14);
                                        UnitValue result = UnitValue.INSTANCE;
                                    } catch (Throwable e) {
                                    }
                                    // This second navigation runs even when returning to the start
                                    // destination threw.
                                    NavController navController = NavHostFragment.w0(current);
                                    TranslationManager translationsManager = accountNavFragment.translationsManager;
                                    // Both injected properties must be set before this branch
                                    // runs. Otherwise NullChecks reports the missing one by name.
                                    if (translationsManager == null) {
                                        NullChecks.throwUninitializedProperty("translationsManager");
                                        throw null;
                                    }
                                    String title = translationsManager.translate("Cosmetics");
                                    Tuples.KeyValue titleEntry = new Tuples.KeyValue<>("title", title);
                                    GameServerUrlProvider baseUrlForGameServer = accountNavFragment.baseUrlForGameServer;
                                    if (baseUrlForGameServer == null) {
                                        NullChecks.throwUninitializedProperty("baseUrlForGameServer");
                                        throw null;
                                    }
                                    Tuples.KeyValue[] entries = new Tuples.KeyValue[2];
                                    entries[0] = titleEntry;
                                    // The cosmetics screen path is appended directly to the game
                                    // server base URL.
                                    String url = baseUrlForGameServer.getUrl() + "/game.php?screen=premium&mode=cosmetics";
                                    entries[1] = new Tuples.KeyValue<>("url", url);
                                    NavigationUtils.navigate(navController,
                                            air.com.soldelin.staemme.R.id.action_accountFragment_to_aboutWebFragment,
                                            Bundles.of(entries), 12);
                                }
                            }
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                ViewModelFactory vmFactory = ((IContainerProvider) target).vmFactory;
                // Same rule as above: an unset vmFactory is reported by name instead of being
                // returned as null.
                if (vmFactory == null) {
                    NullChecks.throwUninitializedProperty("vmFactory");
                    throw null;
                }
                return vmFactory;
            }
            case 2: {
                ProducerFactory producerFactory = (ProducerFactory) target;
                ProducerDependencies requestContext = producerFactory.requestContext;
                // The asset producer and the local EXIF thumbnail producer share the request
                // context's executor, but each gets its own listener.
                return producerFactory.createProducer(
                        new AssetFetchProducer(requestContext.resources.getAssetManager(), requestContext.executor,
                                requestContext.assetListener),
                        new ThumbnailSource[]{new LocalExifThumbnailProducer(requestContext.resources.getContentResolver(),
                                requestContext.executor, requestContext.thumbnailListener)});
            }
            case 3: {
                ReportsFragment fragment = (ReportsFragment) target;
                ModelController controller = new ReportsController(new ReportsProvider(fragment), new ReportsCallback(fragment));
                // The fragment's scroll observer is attached to the adapter before the controller
                // is handed out.
                controller.getAdapter().setScrollObserver(fragment.scrollObserver);
                return controller;
            }
            default: {
                BaseFragment parent = ((SelectCategoryFragment) target).parentFragment;
                // These getClass() calls are null checks. A missing parent or grandparent throws
                // NullPointerException here instead of returning null.
                parent.getClass();
                BaseFragment grandParent = parent.parentFragment;
                grandParent.getClass();
                return grandParent;
            }
        }
    }
}
