package unnamed;

import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.auth.fragments.SelectWorldFragment;
import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.account.AccountFragment;
import air.com.soldelin.staemme.game.account.AccountNavFragment;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.model.AuthResponse;

import androidx.navigation.fragment.NavHostFragment;

import java.util.List;

/**
 * Mode 0 opens the game log page from the account screen. Any other mode handles a world picked on
 * the world selection screen.
 */
public final class NavigationActionHandler implements ClickHandler {

	public final int mode;
	public final BaseFragment2 fragment;

	public NavigationActionHandler(int mode, BaseFragment2 fragment) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
    public final Object handleClick(Object object) {
		switch (this.mode) {
			case 0:
				AccountFragment accountFragment = (AccountFragment) this.fragment;
				String urlSuffix = (String) object;
				// Throws NullPointerException if the URL suffix is null.
				urlSuffix.getClass();
				GameVM.VillageState villageState = (GameVM.VillageState) accountFragment.getVillageViewModel().villageState.getValue();
				if (villageState != null) {
					Account account = villageState.account;
					if (account != null) {
						AuthResponse.WorldSession worldSession = account.worldSession;
						// Acts only for a present, non-banned world session. Otherwise nothing
						// happens and Unit is still returned.
						if (worldSession != null && !worldSession.getBan()) {
							BaseFragment2 baseFragment = accountFragment;
							// The grandparent fragment must be an AccountNavFragment, or nothing
							// happens.
							BaseFragment2 fragment = baseFragment.parentFragment;
							if (fragment != null) {
								fragment = fragment.parentFragment;
							}
							AccountNavFragment navParent = fragment instanceof AccountNavFragment ? (AccountNavFragment) fragment : null;
							if (navParent != null) {
								List pages = navParent.getNavModel().pageStore.getPages();
								pages.getClass();
								// Uses the first page of the nav model. An empty page list means
								// nothing is opened.
								BaseFragment2 villageListspage = (BaseFragment2) CollectionUtils.first(pages);
								if (villageListspage != null) {
									// Pops back to the graph's start destination first. Any
									// failure is swallowed, so the log page still opens.
									try {
										NavigationUtils.navigate(NavHostFragment.w0(villageListspage), NavHostFragment.w0(villageListspage).getGraph().startDestinationId, null, 14);
									} catch (Throwable th) {
									}
									NavController navController = NavHostFragment.w0(villageListspage);
									TranslationManager translationsManager = navParent.translationsManager;
									if (translationsManager == null) {
										Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
										throw null;
									}
									Pair titlePair = new Pair<>("title", translationsManager.translate("Log"));
									GameServerUrlProvider baseUrlForGameServer = navParent.baseUrlForGameServer;
									if (baseUrlForGameServer == null) {
										Intrinsics.throwUninitializedPropertyAccessException("baseUrlForGameServer");
										throw null;
									}
									// The URL is the base URL, then "/game.php?", then the given
									// suffix.
									Pair urlPair = new Pair<>("url", UrlBuilder.join(baseUrlForGameServer.getBaseUrl(), "/game.php?", urlSuffix));
									NavigationUtils.navigate(navController, R.id.action_accountFragment_to_aboutWebFragment, BundleUtils.bundleOf(new Pair[]{titlePair, urlPair}), 12);
								}
							}
						}
					}
				}
				return Unit.INSTANCE;

			default:
				SelectWorldFragment selectWorldFragment = (SelectWorldFragment) this.fragment;
				AuthResponse.MasterSession.World world = (AuthResponse.MasterSession.World) object;
				world.getClass();
				AccountWorldsViewModel accountWorldsViewModel = (AccountWorldsViewModel) selectWorldFragment.viewModel.getValue();
				// An active world ("1") sets the app-wide base URL before launching the join
				// coroutine. Inactive worlds take a separate coroutine.
				if (Intrinsics.areEqual(world.getActive(), "1")) {
					GameApp.Companion.getInstance().getBaseUrlForGameServer().setBaseUrl(world.getUrl());
					AuthResponse.MasterSession masterSession = accountWorldsViewModel.lastState.account.masterSession;
					// Throws NullPointerException if the account has no master session.
					masterSession.getClass();
					ReportsUseCaseKt.Request request = ReportsUseCaseKt.createMailRequest(CollectionsKt__CollectionsKt.listOf(new Object[]{masterSession.getToken(), "2"}));
					CoroutineBuilders.launch(ViewModelScopes.scopeOf(accountWorldsViewModel), null, new JoinWorldCoroutine(accountWorldsViewModel, world, request, null), 3);
				} else {
					CoroutineBuilders.launch(ViewModelScopes.scopeOf(accountWorldsViewModel), null, new SelectInactiveWorldCoroutine(accountWorldsViewModel, world, null), 3);
				}
				return Unit.INSTANCE;
		}
	}
}
