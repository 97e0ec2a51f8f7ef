/*
 * Shows the About screen: a translated title, a clickable name view and an Epoxy list driven by a
 * lazily created AboutController. Views are bound by hand in onCreateView into an AboutBinding
 * that is valid only until onDestroyView clears it. The GameVM comes from the hosting activity's
 * ViewModelStore. It is therefore the instance other fragments of that activity share, and its
 * state LiveData is observed while the view exists.
 */
package air.com.soldelin.staemme.game.account;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.village.GameVM;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.epoxy.EpoxyRecyclerView;

import javax.inject.Inject;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import unnamed.AboutBinding;
import unnamed.AboutControllerFactory;
import unnamed.LiveDataObserver;
import unnamed.NavigationClickListener;
import unnamed.TranslationManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.viewbinding.ViewBindings;
import dagger.android.support.AndroidSupportInjection;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AboutFragment extends Fragment {

    public AboutBinding binding;

    @Inject
    public TranslationManager translationsManager;

    /**
     * Both lambdas call requireActivity, so the view model can only be resolved while attached;
     * StoreLambda supplies the activity's store and FactoryLambda its default factory.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(GameVM.class), new StoreLambda(), new FactoryLambda());

    /**
     * Created on the first getValue call; onViewCreated reads it twice and both reads return the
     * same controller.
     */
    public final Lazy<AboutController> aboutController =
            LazyKt.lazy(
                    new AboutControllerFactory(0, AboutFragment.this));

    private final class StoreLambda extends Lambda implements Function0 {
        StoreLambda() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ViewModelStore store = requireActivity().getViewModelStore();
            store.getClass();
            return store;
        }
    }

    private final class FactoryLambda extends Lambda implements Function0 {
        FactoryLambda() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ViewModelProvider.Factory factory = requireActivity().getDefaultViewModelProviderFactory();
            factory.getClass();
            return factory;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so translationsManager is already set during any
        // restore work that the superclass call triggers.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        inflater.getClass();
        View bindingView = inflater.inflate(R.layout.fragment_about, container, false);

        // id follows each lookup so the exception names the first missing view; e.g. if tv_name is
        // absent, id holds R.id.tv_name when the throw is reached.
        int id;
        id = R.id.rv;
        EpoxyRecyclerView recyclerView = (EpoxyRecyclerView)ViewBindings.findChildViewById(bindingView, R.id.rv);
        if (recyclerView != null) {
            id = R.id.tv_name;
            AppCompatTextView nameView = (AppCompatTextView)ViewBindings.findChildViewById(bindingView, R.id.tv_name);
            if (nameView != null) {
                id = R.id.tv_title;
                AppCompatTextView titleView = (AppCompatTextView)ViewBindings.findChildViewById(bindingView, R.id.tv_title);
                if (titleView != null) {
                    binding = new AboutBinding((LinearLayout)bindingView, recyclerView,nameView, titleView, 0);
                    return bindingView;
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(bindingView.getResources().getResourceName(id)));
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the binding is gone; any later access through it throws NullPointerException.
        binding = null;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();

        TranslationManager translationsManager = this.translationsManager;
        // A null field means injection did not run; this throws
        // UninitializedPropertyAccessException naming the property.
        if (translationsManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
            throw null;
        }
        binding.titleView.setText(translationsManager.translate("About"));

        // The controller is attached first and a build is requested afterwards, so the models are
        // built for this recycler.
        binding.recyclerView.setController(aboutController.getValue());

        aboutController.getValue().requestModelBuild();

        // The state observer that follows is tied to the view lifecycle owner, so LiveData removes
        // it when the view is destroyed and a recreated view registers a fresh one.
        binding.nameView.setOnClickListener(new NavigationClickListener(0, this));

        ((GameVM)this.viewModel.getValue()).getStateLive().observe(this.getViewLifecycleOwner(), new LiveDataObserver(0, AboutFragment.this));
    }
}
