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

import unnamed.AboutBinding;
import unnamed.AboutControllerFactory;
import unnamed.AbstractLambda;
import unnamed.BaseFragment2;
import unnamed.CharMath;
import unnamed.CrashReportEnqueueCallback;
import unnamed.FragmentInjector;
import unnamed.LazyValue;
import unnamed.LiveDataObserver;
import unnamed.NavigationClickListener;
import unnamed.Store;
import unnamed.TranslationManager;
import unnamed.ViewBinder;
import unnamed.ao3;
import unnamed.bo3;
import unnamed.f31;
import unnamed.ir2;

/**
 * Shows the About list. binding is valid only between onCreateView and onDestroyView.
 */
public final class AboutFragment extends BaseFragment2 {

    public AboutBinding binding;

    @Inject
    public TranslationManager translationsManager;

    /**
     * GameVM is obtained with the activity's store and default factory, so the fragment shares the
     * activity's instance.
     */
    public final ao3 viewModel = new ao3<>(ir2.a(GameVM.class), new StoreLambda(), new FactoryLambda());

    public final LazyValue<AboutController> aboutController =
            new LazyValue<AboutController>(
                    new AboutControllerFactory(0, AboutFragment.this));

    private final class StoreLambda extends AbstractLambda implements f31 {
        StoreLambda() {
            super(0);
        }

        @Override
        public final Object b() {
            // requireActivity throws if the fragment is not attached. The lambda must only run
            // while attached.
            Store store = requireActivity().getViewModelStore();
            store.getClass();
            return store;
        }
    }

    private final class FactoryLambda extends AbstractLambda implements f31 {
        FactoryLambda() {
            super(0);
        }

        @Override
        public final Object b() {
            bo3.b factory = requireActivity().getDefaultViewModelProviderFactory();
            factory.getClass();
            return factory;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so translationsManager is set before any view is
        // created.
        FragmentInjector.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        inflater.getClass();
        View bindingView = inflater.inflate(R.layout.fragment_about, container, false);

        // id tracks the lookup in progress, so the error names the first missing view.
        int id;
        id = R.id.rv;
        EpoxyRecyclerView recyclerView = (EpoxyRecyclerView)ViewBinder.findChildViewById(bindingView, R.id.rv);
        if (recyclerView != null) {
            id = R.id.tv_name;
            AppCompatTextView nameView = (AppCompatTextView)ViewBinder.findChildViewById(bindingView, R.id.tv_name);
            if (nameView != null) {
                id = R.id.tv_title;
                AppCompatTextView titleView = (AppCompatTextView)ViewBinder.findChildViewById(bindingView, R.id.tv_title);
                if (titleView != null) {
                    binding = new AboutBinding((LinearLayout)bindingView, recyclerView,nameView, titleView, 0);
                    return bindingView;
                }
            }
        }

        CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(bindingView.getResources().getResourceName(id)));
        return null;
    }
    @Override
    public void onDestroyView() {
        called = true;
        // Dropping binding releases the destroyed views. Any access after this dereferences null.
        binding = null;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();

        TranslationManager translationsManager = this.translationsManager;
        // Missing injection ends in an exception either way; throw null itself throws
        // NullPointerException.
        if (translationsManager == null) {
            CharMath.throwUninitialized("translationsManager");
            throw null;
        }
        ((AppCompatTextView)binding.titleView).setText(translationsManager.translate("About"));

        ((EpoxyRecyclerView)binding.recyclerView).setController((AboutController)aboutController.getValue());

        ((AboutController)aboutController.getValue()).requestModelBuild();

        ((AppCompatTextView)binding.nameView).setOnClickListener(new NavigationClickListener(0, this));

        ((GameVM)this.viewModel.getValue()).events.observe(this.getViewLifecycleOwner(), new LiveDataObserver(0, AboutFragment.this));
    }
}
