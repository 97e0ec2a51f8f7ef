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

import unnamed.AbstractLambda;
import unnamed.AppPreferences;
import unnamed.BaseFragment2;
import unnamed.ClassUtils;
import unnamed.ExceptionHelper;
import unnamed.FragmentInjector;
import unnamed.FragmentQuestBinding;
import unnamed.Function0;
import unnamed.Intrinsics;
import unnamed.KotlinClass;
import unnamed.LayoutQuestTopbarBinding;
import unnamed.LazyHolder;
import unnamed.LazyViewModel;
import unnamed.Provider;
import unnamed.QuestControllerInitializer;
import unnamed.QuestStateObserver;
import unnamed.QuestViewModelFactoryProducer;
import unnamed.Store;
import unnamed.TopbarClickListener;
import unnamed.TranslationManager;
import unnamed.ViewBinder;
import unnamed.ViewModelFactory;

/**
 * Detail screen for one quest. GameVM and QuestsViewModel both come from the activity's
 * ViewModelStore, so they outlive this fragment and are shared with other fragments of the same
 * activity.
 */
public final class QuestFragment extends BaseFragment2 {
    public Long villageId;
    public AppPreferences preferences;
    public TranslationManager translationsManager;
    public GameCallbacks gameRepository;
    public ViewModelFactory viewModelFactory;
    public FragmentQuestBinding binding;
    public final LazyViewModel villageViewModel$delegate;
    public final LazyHolder controller$delegate;
    public final LazyViewModel questViewModel$delegate;

    public QuestFragment() {
        KotlinClass villageClass = ClassUtils.kotlinClass(GameVM.class);
        final class VillageStoreProducer extends AbstractLambda implements Function0 {
            public VillageStoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Store store = QuestFragment.this.requireActivity().getViewModelStore();
                return store;
            }
        }
        VillageStoreProducer villageStoreProducer = new VillageStoreProducer();
        final class VillageFactoryProducer extends AbstractLambda implements Function0 {
            public VillageFactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // GameVM uses the activity's default factory. QuestsViewModel below uses
                // questFactoryProducer instead.
                Provider.Factory factory = QuestFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                return factory;
            }
        }
        VillageFactoryProducer villageFactoryProducer = new VillageFactoryProducer();
        // The producers call requireActivity() only when the view model is first read, never
        // during construction, when no activity is attached yet.
        villageViewModel$delegate = new LazyViewModel<>(villageClass, villageStoreProducer, villageFactoryProducer);
        QuestControllerInitializer controllerInitializer = new QuestControllerInitializer(1, this);
        controller$delegate = new LazyHolder<>(controllerInitializer);
        QuestViewModelFactoryProducer questFactoryProducer = new QuestViewModelFactoryProducer(1, this);
        KotlinClass questClass = ClassUtils.kotlinClass(QuestsViewModel.class);
        final class QuestStoreProducer extends AbstractLambda implements Function0 {
            public QuestStoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Store store = QuestFragment.this.requireActivity().getViewModelStore();
                return store;
            }
        }
        QuestStoreProducer questStoreProducer = new QuestStoreProducer();
        questViewModel$delegate = new LazyViewModel<>(questClass, questStoreProducer, questFactoryProducer);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the injected fields are set before any creation
        // work uses them.
        FragmentInjector.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = getLayoutInflater().inflate(air.com.soldelin.staemme.R.layout.fragment_quest, container, false);
        // missingId always names the lookup that is being checked, so the failure message below
        // names the view that was not found.
        int missingId = air.com.soldelin.staemme.R.id.layout_quest_topbar;
        View topbar = ViewBinder.findChildViewById(view, air.com.soldelin.staemme.R.id.layout_quest_topbar);
        if (topbar != null) {
            // tvQuest may be absent and is null-checked wherever it is used. tvTitle is required.
            AppCompatTextView tvQuest = (AppCompatTextView) ViewBinder.findChildViewById(topbar, air.com.soldelin.staemme.R.id.tv_quest);
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBinder.findChildViewById(topbar, air.com.soldelin.staemme.R.id.tv_title);
            if (tvTitle == null) {
                ExceptionHelper.fail("Missing required view with ID: "
                        .concat(topbar.getResources().getResourceName(air.com.soldelin.staemme.R.id.tv_title)));
                return null;
            }
            LayoutQuestTopbarBinding topbarBinding = new LayoutQuestTopbarBinding(topbar, tvQuest, tvTitle);
            missingId = air.com.soldelin.staemme.R.id.rv;
            EpoxyRecyclerView rv = (EpoxyRecyclerView) ViewBinder.findChildViewById(view, air.com.soldelin.staemme.R.id.rv);
            if (rv != null) {
                LinearLayout root = (LinearLayout) view;
                binding = new FragmentQuestBinding(root, topbarBinding, rv);
                return root;
            }
        }
        // Reached when the topbar or rv is missing. missingId holds whichever of the two failed.
        ExceptionHelper.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // Setting mCalled satisfies the Fragment check that the superclass method ran. After this,
        // binding stays null until the next onCreateView.
        mCalled = true;
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // binding is non-null only between onCreateView and onDestroyView, so view access must
        // stay within that span.
        FragmentQuestBinding fragmentQuestBinding = this.binding;
        ((EpoxyRecyclerView) fragmentQuestBinding.rv).setController((QuestController) controller$delegate.getValue());
        FragmentQuestBinding fragmentQuestBinding2 = this.binding;
        TextView textView = (AppCompatTextView) ((LayoutQuestTopbarBinding) fragmentQuestBinding2.layoutQuestTopbar).tvQuest;
        if (textView != null) {
            TranslationManager translationsManager = this.translationsManager;
            if (translationsManager == null) {
                // translationsManager is injected in onCreate. If it is still null here, injection
                // did not happen.
                Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                throw null;
            }
            textView.setText(translationsManager.translate("Quests"));
        }
        FragmentQuestBinding fragmentQuestBinding3 = this.binding;
        View textView2 = (AppCompatTextView) ((LayoutQuestTopbarBinding) fragmentQuestBinding3.layoutQuestTopbar).tvQuest;
        if (textView2 != null) {
            textView2.setOnClickListener(new TopbarClickListener(3, this));
        }
        ((QuestsViewModel) questViewModel$delegate.getValue()).state.observe(getViewLifecycleOwner(), new QuestStateObserver(1, this));
    }
}
