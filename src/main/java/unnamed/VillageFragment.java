/*
 * Base fragment that lazily obtains two view models from the host activity's view model store: a
 * MailVM built by the factory held in helper, and a GameVM built by the activity's default
 * factory. It touches the GameVM once its view is created and removes any stored back-press
 * callback when the view is destroyed. It also offers helpers to detect phone layouts, to read the
 * translations field and to check connectivity, showing a translated alert when the device is
 * offline.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.village.GameVM;

import android.os.Bundle;
import android.view.View;

public class VillageFragment extends Fragment {
    public OnBackPressedCallback disposable;
    public NavigatorFactory helper;
    public final ViewModelLazy playerModel;
    public TranslationManager translations;
    public final ViewModelLazy villageModel;

    public VillageFragment() {
        // This lambda reads helper only when a view model is first requested, not at construction,
        // so helper can still be assigned after the constructor has run.
        Function0<ViewModelProvider.Factory> factoryProducer = () -> VillageFragment.this.helper;
        KClass playerModelClass = Reflection.getOrCreateKotlinClass(MailVM.class);
        final class PlayerStoreProducer extends Lambda implements Function0 {
            public PlayerStoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Both view models come from the activity's store, so fragments of the same
                // activity get the same instances. requireActivity throws if the fragment is not
                // attached.
                ViewModelStore store = VillageFragment.this.requireActivity().getViewModelStore();
                store.getClass();
                return store;
            }
        }
        this.playerModel = new ViewModelLazy(playerModelClass, new PlayerStoreProducer(), factoryProducer);
        KClass villageModelClass = Reflection.getOrCreateKotlinClass(GameVM.class);
        final class VillageStoreProducer extends Lambda implements Function0 {
            public VillageStoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return VillageFragment.this.requireActivity().getViewModelStore();
            }
        }
        VillageStoreProducer villageStoreProducer = new VillageStoreProducer();
        final class VillageFactoryProducer extends Lambda implements Function0 {
            public VillageFactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // GameVM uses the activity's default factory instead of helper.
                ViewModelProvider.Factory factory = VillageFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                factory.getClass();
                return factory;
            }
        }
        this.villageModel = new ViewModelLazy(villageModelClass, villageStoreProducer, new VillageFactoryProducer());
    }

    public final boolean isPhone() {
        // Negates the is_tablet boolean resource, so the answer follows whichever resource
        // qualifier matches the device.
        return !getResources().getBoolean(R.bool.is_tablet);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callback is removed and the field cleared, so a destroyed view leaves no back
        // handler behind; a null field is simply skipped.
        OnBackPressedCallback backHandler = this.disposable;
        if (backHandler != null) {
            backHandler.remove();
        }
        this.disposable = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        // Forces the lazy GameVM to be created as soon as the view exists, and discards the
        // result.
        getVillageModel();
    }

    public final GameVM getVillageModel() {
        return (GameVM) this.villageModel.getValue();
    }

    public final MailVM getPlayerModel() {
        return (MailVM) this.playerModel.getValue();
    }

    public final TranslationManager getTranslations() {
        TranslationManager translationManager = this.translations;
        if (translationManager != null) {
            return translationManager;
        }
        // Throws when translations was never assigned; the message names the property ts, and the
        // throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("ts");
        throw null;
    }

    /**
     * Returns true only when a context exists and Connectivity reports the device online; every
     * other path returns false.
     */
    public final boolean checkInternet() {
        // A detached fragment returns false without showing a dialog.
        if (getContext() == null) {
            return false;
        }
        if (Connectivity.isOnline(getContext())) {
            return true;
        }
        String title = getTranslations().translate("Error");
        String message = getTranslations().translate("This device does not currently have a connection to the internet. A connection is required in order to play Tribal Wars.");
        // The title and message are translated before this check, so an unset translations field
        // throws even when no dialog could be shown.
        if (getActivity() == null) {
            return false;
        }
        DialogUtils.showAlertFromContext(getActivity(), title, message, getTranslations().translate("Okay"));
        return false;
    }
}
