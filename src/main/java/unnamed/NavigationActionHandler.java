/*
 * Callback whose behavior depends on mode. Mode 0 takes an AccountFragment and a query string, and
 * opens a game page in a web view inside the account navigation. Any other mode takes a
 * SelectWorldFragment and a World, and launches a join coroutine in the view model's scope. Each
 * path returns Unit.
 */
package unnamed;

import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.auth.fragments.SelectWorldFragment;
import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.account.AccountFragment;
import air.com.soldelin.staemme.game.account.AccountNavFragment;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.model.AuthResponse;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;

public final class NavigationActionHandler implements Function1 {

	public final int mode;
	public final Fragment fragment;

	public NavigationActionHandler(int mode, Fragment fragment) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
    public final Object invoke(Object object) {
		switch (this.mode) {
			case 0:
				AccountFragment accountFragment = (AccountFragment) this.fragment;
				// getClass on the next line throws NullPointerException when the suffix is null.
				String urlSuffix = (String) object;
				urlSuffix.getClass();
				GameVM.State villageState = accountFragment.getVillageViewModel().getStateLive().getValue();
				if (villageState != null) {
					Account account = villageState.getAccount();
					if (account != null) {
						AuthResponse.WorldSession worldSession = account.worldSession;
						// Nothing happens unless there is a village state, an account, and a world
						// session that is not banned.
						if (worldSession != null && !worldSession.getBan()) {
							Fragment baseFragment = accountFragment;
							// Walks up two levels of parents; only a grandparent that is an
							// AccountNavFragment lets the navigation go ahead.
							Fragment fragment = baseFragment.getParentFragment();
							if (fragment != null) {
								fragment = fragment.getParentFragment();
							}
							AccountNavFragment navParent = fragment instanceof AccountNavFragment ? (AccountNavFragment) fragment : null;
							if (navParent != null) {
								List pages = navParent.getChildFragmentManager().getFragments();
								pages.getClass();
								// The first child fragment of the nav parent provides the
								// NavController; with no children, nothing is opened.
								Fragment villageListspage = (Fragment) CollectionsKt.firstOrNull(pages);
								if (villageListspage != null) {
									try {
										// Pops back to the graph's start destination and keeps
										// that destination; any Throwable raised here is ignored
										// and navigation still proceeds.
										NavHostFragment.findNavController(villageListspage).popBackStack(NavHostFragment.findNavController(villageListspage).getGraph().getStartDestination(), false);
									} catch (Throwable th) {
									}
									NavController navController = NavHostFragment.findNavController(villageListspage);
									TranslationManager translationsManager = navParent.translationsManager;
									// An uninitialized translationsManager throws
									// UninitializedPropertyAccessException before anything is
									// opened.
									if (translationsManager == null) {
										Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
										throw null;
									}
									Pair titlePair = new Pair<>("title", translationsManager.translate("Log"));
									GameServerUrlProvider baseUrlForGameServer = navParent.serverUrlProvider;
									if (baseUrlForGameServer == null) {
										Intrinsics.throwUninitializedPropertyAccessException("baseUrlForGameServer");
										throw null;
									}
									// Example: suffix "screen=info" gives the server's base URL
									// followed by "/game.php?screen=info".
									Pair urlPair = new Pair<>("url", baseUrlForGameServer.getBaseUrl() + "/game.php?" + urlSuffix);
									navController.navigate(R.id.action_accountFragment_to_aboutWebFragment, BundleKt.bundleOf(new Pair[]{titlePair, urlPair}));
								}
							}
						}
					}
				}
				return Unit.INSTANCE;

			default:
				// The default mode covers every mode other than 0.
				SelectWorldFragment selectWorldFragment = (SelectWorldFragment) this.fragment;
				AuthResponse.MasterSession.World world = (AuthResponse.MasterSession.World) object;
				world.getClass();
				AccountWorldsViewModel accountWorldsViewModel = (AccountWorldsViewModel) selectWorldFragment.viewModel.getValue();
				// Only a world whose active value equals "1" switches the app-wide game server
				// base URL, and it does so before its coroutine is launched.
				if (Intrinsics.areEqual(world.getActive(), "1")) {
					GameApp.Companion.getInstance().getBaseUrlForGameServer().setBaseUrl(world.getUrl());
					AuthResponse.MasterSession masterSession = accountWorldsViewModel.lastState.account.masterSession;
					// Throws NullPointerException if the last state's account has no master
					// session.
					masterSession.getClass();
					// The request is built from the master session token and the string "2".
					MailRequest request = MailRequest.create(CollectionsKt.listOf(new Object[]{masterSession.getToken(), "2"}));
					BuildersKt.launch(ViewModelKt.getViewModelScope(accountWorldsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new JoinWorldCoroutine(accountWorldsViewModel, world, request, null));
				} else {
					// Inactive worlds launch the second coroutine with the world only and no
					// request.
					BuildersKt.launch(ViewModelKt.getViewModelScope(accountWorldsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new JoinWorldCoroutine2(accountWorldsViewModel, world, null));
				}
				return Unit.INSTANCE;
		}
	}
}
