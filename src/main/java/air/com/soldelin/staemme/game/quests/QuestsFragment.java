/*
 * Shows the quest list with a translated "Quests" title, pull-to-refresh and a QuestsController.
 * GameVM and QuestsViewModel come from the activity's ViewModelStore and so are shared with the
 * activity's other fragments. The controller is created lazily and then kept. onCreate injects and
 * onCreateView binds four required views. onViewCreated observes the view model's state through
 * ViewModelObserver, attaches the controller, sets the title and installs the refresh listener. It
 * then starts a first load when nothing was requested yet and adds the list decoration.
 */
package air.com.soldelin.staemme.game.quests;

import air.com.soldelin.staemme.game.GameCallbacks;
import air.com.soldelin.staemme.game.village.GameVM;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;

import unnamed.Preferences;
import unnamed.FragmentQuestsBinding;
import unnamed.QuestsControllerInitializer;
import unnamed.QuestsDecoration;
import unnamed.QuestsObserver;
import unnamed.QuestsRefreshListener;
import unnamed.QuestsViewModelFactoryProducer;
import unnamed.TranslationManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewbinding.ViewBindings;
import dagger.android.support.AndroidSupportInjection;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import unnamed.NavigatorFactory;
import kotlin.LazyKt;

public final class QuestsFragment extends Fragment {
    public NavigatorFactory viewModelFactory;
    public GameCallbacks gameRepository;
    public Preferences preferences;
    public TranslationManager translationsManager;
    /**
     * Assigned in onCreateView; nothing in this class clears it, so it refers to the last created
     * view.
     */
    public FragmentQuestsBinding binding;
    public final ViewModelLazy villageViewModel$delegate;
    public final ViewModelLazy questViewModel$delegate;
    public final Lazy controller$delegate;

    public QuestsFragment() {
        KClass villageClass = Reflection.getOrCreateKotlinClass(GameVM.class);
        final class VillageStoreProducer extends Lambda implements Function0 {
            public VillageStoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelStore store = QuestsFragment.this.requireActivity().getViewModelStore();
                return store;
            }
        }
        VillageStoreProducer villageStoreProducer = new VillageStoreProducer();
        final class VillageFactoryProducer extends Lambda implements Function0 {
            public VillageFactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelProvider.Factory factory = QuestsFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                return factory;
            }
        }
        VillageFactoryProducer villageFactoryProducer = new VillageFactoryProducer();
        villageViewModel$delegate = new ViewModelLazy<>(villageClass, villageStoreProducer, villageFactoryProducer);
        // This factory is used only when the activity's store has no QuestsViewModel yet;
        // otherwise the existing instance is returned.
        QuestsViewModelFactoryProducer questFactoryProducer = new QuestsViewModelFactoryProducer(1, this);
        KClass questClass = Reflection.getOrCreateKotlinClass(QuestsViewModel.class);
        final class QuestStoreProducer extends Lambda implements Function0 {
            public QuestStoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelStore store = QuestsFragment.this.requireActivity().getViewModelStore();
                return store;
            }
        }
        QuestStoreProducer questStoreProducer = new QuestStoreProducer();
        questViewModel$delegate = new ViewModelLazy<>(questClass, questStoreProducer, questFactoryProducer);
        QuestsControllerInitializer controllerInitializer = new QuestsControllerInitializer(1, this);
        // Resolved first in onViewCreated, when the controller is attached to the list.
        controller$delegate = LazyKt.lazy(controllerInitializer);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection precedes super.onCreate, so the members it sets are ready before onViewCreated
        // reads translationsManager.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(air.com.soldelin.staemme.R.layout.fragment_quests, container, false);
        // Each lookup first stores its id in missingId, so the exception reports the first absent
        // view in the order btn_rewards, progress, rv, tv_title. All four are required.
        int missingId = air.com.soldelin.staemme.R.id.btn_rewards;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, air.com.soldelin.staemme.R.id.btn_rewards);
        if (materialButton != null) {
            missingId = air.com.soldelin.staemme.R.id.progress;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, air.com.soldelin.staemme.R.id.progress);
            if (swipeRefreshLayout != null) {
                missingId = air.com.soldelin.staemme.R.id.rv;
                EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, air.com.soldelin.staemme.R.id.rv);
                if (epoxyRecyclerView != null) {
                    missingId = air.com.soldelin.staemme.R.id.tv_title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, air.com.soldelin.staemme.R.id.tv_title);
                    if (textView != null) {
                        // The layout root must be a LinearLayout, or the cast throws.
                        LinearLayout root = (LinearLayout) view;
                        binding = new FragmentQuestsBinding(root, materialButton, swipeRefreshLayout, epoxyRecyclerView, textView);
                        return root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The view model is activity-scoped, so its state may already hold quests loaded for an
        // earlier view.
        LiveData state = ((QuestsViewModel) questViewModel$delegate.getValue()).getStateFlow();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        QuestsObserver observer = new QuestsObserver(this);
        // Observing with the view's lifecycle owner stops delivery when the view is destroyed, and
        // each new view subscribes again here. ViewModelObserver wraps QuestsObserver so that
        // LiveData receives an Observer.
        state.observe(viewLifecycleOwner, new ViewModelObserver(observer));
        FragmentQuestsBinding fragmentQuestsBinding = this.binding;
        // Reading the lazy creates QuestsController for the first view and reuses it for later
        // views.
        fragmentQuestsBinding.rv.setController((QuestsController) controller$delegate.getValue());
        FragmentQuestsBinding fragmentQuestsBinding2 = this.binding;
        TextView textView2 = fragmentQuestsBinding2.tvTitle;
        TranslationManager translationsManager2 = this.translationsManager;
        // Throws an UninitializedPropertyAccessException naming the field when injection has not
        // set it.
        if (translationsManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
            throw null;
        }
        textView2.setText(translationsManager2.translate("Quests"));
        FragmentQuestsBinding fragmentQuestsBinding3 = this.binding;
        // One listener serves both the swipe gesture and the automatic first load below.
        QuestsRefreshListener refreshListener = new QuestsRefreshListener(this);
        fragmentQuestsBinding3.progress.setOnRefreshListener(refreshListener);
        // The list loads as the screen opens, while no quests were ever asked for.
        if (((QuestsViewModel) questViewModel$delegate.getValue()).getState().getQuests().getStatus() == air.com.soldelin.staemme.utils.Resource.Status.UNIT) {
            refreshListener.onRefresh();
        }
        FragmentQuestsBinding fragmentQuestsBinding4 = this.binding;
        // Runs on every onViewCreated, adding one decoration to each newly created list view.
        fragmentQuestsBinding4.rv.addItemDecoration(new QuestsDecoration());
    }
}
