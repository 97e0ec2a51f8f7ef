/*
 * Shows the player's contacts in a RecyclerView taken from PlayerContactsBinding. onViewCreated
 * localizes the top bar, hides "Select all" in single-select mode, asks MailVM for contacts and
 * observes its stateEvents for this view. onStart then sets up the list and attaches the adapter
 * if one has been set. It also registers a phone or tablet back callback in the inherited
 * disposable field. The list starts invisible, and binding is valid only between onCreateView and
 * onDestroyView.
 */
package air.com.soldelin.staemme.game.mail.fragments;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.DividerItemDecoration;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import unnamed.MailVM;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.village.GameVM;

import android.os.BaseBundle;
import android.os.Bundle;

import dagger.android.support.AndroidSupportInjection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import unnamed.AddClickListener;
import unnamed.CloseClickListener;
import unnamed.ContactsAdapter;
import unnamed.PlayerContactsBackCallback;
import unnamed.PlayerContactsBinding;
import unnamed.PlayerContactsResultListener;
import unnamed.VillageFragment;
import unnamed.PlayerContactsTabletBackCallback;
import unnamed.SelectAllClickListener;

public class PlayerContactsFragment extends VillageFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }
    /**
     * Can be null; onStart attaches it only when it has been set, so a null adapter leaves the
     * list without one.
     */
    public ContactsAdapter adapter;
    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding use in this class runs
     * inside that window.
     */
    public PlayerContactsBinding binding;
    /**
     * A GameVM created lazily on first access and scoped to the hosting activity's ViewModelStore,
     * so it is the same instance other fragments of that activity get.
     */
    public final ViewModelLazy viewModel;

    public PlayerContactsFragment() {
        // ViewModelLazy needs the Kotlin class to know which view model type to create.
        KClass kClass = Reflection.getOrCreateKotlinClass(GameVM.class);
        // The view model is shared with the hosting activity
        final class StoreProducer extends Lambda implements Function0 {
            public StoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // the lazy view model must be read only while attached.
                ViewModelStore viewModelStore = PlayerContactsFragment.this.requireActivity().getViewModelStore();
                return viewModelStore;
            }
        }
        StoreProducer storeProducer = new StoreProducer();
        final class FactoryProducer extends Lambda implements Function0 {
            public FactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Using the activity's default factory matches the activity-scoped store above.
                ViewModelProvider.Factory factory = PlayerContactsFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                return factory;
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        this.viewModel = new ViewModelLazy(kClass, storeProducer, factoryProducer);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = PlayerContactsBinding.inflate(layoutInflater, viewGroup);
        LinearLayout linearLayout = this.binding.rootView;
        return linearLayout;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding drops the references to the destroyed views; any later use of
        // binding would throw a NullPointerException.
        this.binding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A new LinearLayoutManager is set on every start, replacing the previous one on the same
        // RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        this.binding.contactsList.setLayoutManager(linearLayoutManager);
        // Decorations stay on the RecyclerView across stop and start, so without this check each
        // restart would add another divider.
        if (this.binding.contactsList.getItemDecorationCount() == 0) {
            DividerItemDecoration divider = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
            this.binding.contactsList.addItemDecoration(divider);
        }
        ContactsAdapter contactsAdapter = this.adapter;
        if (contactsAdapter != null) {
            this.binding.contactsList.setAdapter(contactsAdapter);
        }
        // This test and the one below are exact opposites, so each start assigns exactly one new
        // callback to disposable: the phone one when is_tablet is false, otherwise the tablet one.
        if (!getResources().getBoolean(R.bool.is_tablet)) {
            this.disposable = new PlayerContactsBackCallback(this);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                OnBackPressedDispatcher backDispatcher = activity.getOnBackPressedDispatcher();
                if (backDispatcher != null) {
                    OnBackPressedCallback disposable = this.disposable;
                    backDispatcher.addCallback(disposable);
                }
            }
        }
        if (getResources().getBoolean(R.bool.is_tablet)) {
            this.disposable = new PlayerContactsTabletBackCallback(this);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                OnBackPressedDispatcher backDispatcher = activity.getOnBackPressedDispatcher();
                if (backDispatcher != null) {
                    OnBackPressedCallback disposable2 = this.disposable;
                    backDispatcher.addCallback(disposable2);
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // 4 is View.INVISIBLE, which hides the list but keeps its space in the layout.
        this.binding.contactsList.setVisibility(4);
        this.binding.topBar.closeButton.setText(getTranslations().translate("Close"));
        this.binding.topBar.selectAllButton.setText(getTranslations().translate("Select all"));
        this.binding.topBar.addButton.setText(getTranslations().translate("Add"));
        BaseBundle arguments = getArguments();
        // Missing arguments or a missing key count as false, so "Select all" stays visible by
        // default.
        if (arguments != null ? arguments.getBoolean("key_player_contact_single_select_mode") : false) {
            this.binding.topBar.selectAllButton.setVisibility(4);
        }
        MailVM vm = getPlayerModel();
        // Contacts are requested again on every view creation; the observer below is tied to this
        // view's lifecycle and is replaced when the view is recreated.
        vm.fetchPlayerContacts();
        getPlayerModel().stateEvents.observe(getViewLifecycleOwner(), new PlayerContactsResultListener(this));
        this.binding.topBar.selectAllButton.setOnClickListener(new SelectAllClickListener(3, this));
        this.binding.topBar.closeButton.setOnClickListener(new CloseClickListener(2, this));
        this.binding.topBar.addButton.setOnClickListener(new AddClickListener(5, this));
    }
}
