/*
 * Shows one quest's details: a top bar whose text reads the translated "Quests", and a list driven
 * by QuestController. The constructor sets up three lazy members that resolve on first use: the
 * controller, plus GameVM and QuestsViewModel from the activity's ViewModelStore, which makes both
 * view models shared with other fragments of that activity. onCreate injects and onCreateView
 * fills binding. onViewCreated wires the controller, the top bar and an observer of the view
 * model's state, and onDestroyView drops binding. binding is therefore only usable between
 * onCreateView and onDestroyView.
 */
package air.com.soldelin.staemme.game.quests;

import air.com.soldelin.staemme.game.GameCallbacks;
import air.com.soldelin.staemme.game.village.GameVM;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.epoxy.EpoxyRecyclerView;

import unnamed.Preferences;
import unnamed.FragmentQuestBinding;
import unnamed.LayoutQuestTopbarBinding;
import unnamed.QuestControllerInitializer;
import unnamed.QuestStateObserver;
import unnamed.QuestViewModelFactoryProducer;
import unnamed.ClickHandler2;
import unnamed.TranslationManager;
import androidx.fragment.app.Fragment;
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

public final class QuestFragment extends Fragment {
    public Long villageId;
    public Preferences preferences;
    public TranslationManager translationsManager;
    public GameCallbacks gameRepository;
    public NavigatorFactory viewModelFactory;
    /**
     * Set in onCreateView and cleared in onDestroyView; reading it outside that window meets null.
     */
    public FragmentQuestBinding binding;
    public final ViewModelLazy villageViewModel$delegate;
    public final Lazy controller$delegate;
    public final ViewModelLazy questViewModel$delegate;

    public QuestFragment() {
        // GameVM comes from the activity's store with the activity's default factory, so it
        // outlives this fragment and is the same instance the activity's other users of that class
        // get.
        KClass villageClass = Reflection.getOrCreateKotlinClass(GameVM.class);
        final class VillageStoreProducer extends Lambda implements Function0 {
            public VillageStoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // requireActivity throws if the fragment is not attached, so the lazy must first
                // be read while attached.
                ViewModelStore store = QuestFragment.this.requireActivity().getViewModelStore();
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
                ViewModelProvider.Factory factory = QuestFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                return factory;
            }
        }
        VillageFactoryProducer villageFactoryProducer = new VillageFactoryProducer();
        villageViewModel$delegate = new ViewModelLazy<>(villageClass, villageStoreProducer, villageFactoryProducer);
        QuestControllerInitializer controllerInitializer = new QuestControllerInitializer(1, this);
        // The controller is built on the first getValue, in onViewCreated, and then kept for this
        // fragment instance, across view recreations.
        controller$delegate = LazyKt.lazy(controllerInitializer);
        // QuestsViewModel also lives in the activity's store; this factory is used only if no
        // instance of that class exists there yet.
        QuestViewModelFactoryProducer questFactoryProducer = new QuestViewModelFactoryProducer(1, this);
        KClass questClass = Reflection.getOrCreateKotlinClass(QuestsViewModel.class);
        final class QuestStoreProducer extends Lambda implements Function0 {
            public QuestStoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelStore store = QuestFragment.this.requireActivity().getViewModelStore();
                return store;
            }
        }
        QuestStoreProducer questStoreProducer = new QuestStoreProducer();
        questViewModel$delegate = new ViewModelLazy<>(questClass, questStoreProducer, questFactoryProducer);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so the members it sets are ready before any later
        // lifecycle step reads them.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(air.com.soldelin.staemme.R.layout.fragment_quest, container, false);
        // missingId names the view the next lookup needs, so the final exception reports the first
        // required view that was absent: the top bar, then the recycler view.
        int missingId = air.com.soldelin.staemme.R.id.layout_quest_topbar;
        View topbar = ViewBindings.findChildViewById(view, air.com.soldelin.staemme.R.id.layout_quest_topbar);
        if (topbar != null) {
            // tv_quest is optional and may stay null in the binding, whereas a missing tv_title
            // throws at once.
            AppCompatTextView tvQuest = (AppCompatTextView) ViewBindings.findChildViewById(topbar, air.com.soldelin.staemme.R.id.tv_quest);
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(topbar, air.com.soldelin.staemme.R.id.tv_title);
            if (tvTitle == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(topbar.getResources().getResourceName(air.com.soldelin.staemme.R.id.tv_title)));
            }
            LayoutQuestTopbarBinding topbarBinding = new LayoutQuestTopbarBinding(topbar, tvQuest, tvTitle);
            missingId = air.com.soldelin.staemme.R.id.rv;
            EpoxyRecyclerView rv = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, air.com.soldelin.staemme.R.id.rv);
            if (rv != null) {
                // The layout root must be a LinearLayout, or this cast throws.
                LinearLayout root = (LinearLayout) view;
                binding = new FragmentQuestBinding(root, topbarBinding, rv);
                return root;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        // super.onDestroyView satisfies the Fragment check that the superclass method ran. After this,
        // binding stays null until the next onCreateView.
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentQuestBinding fragmentQuestBinding = this.binding;
        // Attaching the controller reads the lazy, creating QuestController the first time.
        fragmentQuestBinding.rv.setController((QuestController) controller$delegate.getValue());
        FragmentQuestBinding fragmentQuestBinding2 = this.binding;
        TextView textView = fragmentQuestBinding2.layoutQuestTopbar.tvQuest;
        // The top bar's quest text is optional, so its text and its click listener are set only
        // when that view exists.
        if (textView != null) {
            TranslationManager translationsManager = this.translationsManager;
            // If injection has not set translationsManager, this throws an
            // UninitializedPropertyAccessException naming the field.
            if (translationsManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                throw null;
            }
            textView.setText(translationsManager.translate("Quests"));
        }
        FragmentQuestBinding fragmentQuestBinding3 = this.binding;
        View textView2 = fragmentQuestBinding3.layoutQuestTopbar.tvQuest;
        if (textView2 != null) {
            textView2.setOnClickListener(new ClickHandler2(3, this));
        }
        ((QuestsViewModel) questViewModel$delegate.getValue()).getStateFlow().observe(getViewLifecycleOwner(), new QuestStateObserver(1, this));
    }
}
