/*
 * Screen for choosing player contacts from a list. onCreateView inflates the binding.
 * onViewCreated sets the translated button labels, hides the list, starts a contact fetch in the
 * mail view model, and wires the top-bar buttons and the state observer. onResume attaches the
 * layout manager, divider, adapter and back callback. The binding exists only between onCreateView
 * and onDestroyView, so every other method must run in that window.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import air.com.soldelin.staemme.game.village.GameVM;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class PlayerContactSelectFragment extends AppFragment {

    public PlayerContactsBinding binding;
    public PlayerContactAdapter adapter;
    /**
     * Resolved lazily on first use, from the store and factory that the two producer classes below
     * return.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(GameVM.class), new StoreProducer(), new FactoryProducer());

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = PlayerContactsBinding.inflate(layoutInflater, viewGroup);
        return this.binding.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment holds no views after they are destroyed. Any binding access
        // before the next onCreateView will fail.
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        this.binding.getClass();
        this.binding.contactsList.setLayoutManager(linearLayoutManager);
        androidx.recyclerview.widget.n itemDecoration = new androidx.recyclerview.widget.n(D());
        this.binding.getClass();
        // onResume runs on every resume, so the count check keeps the divider from being added
        // again each time.
        if (this.binding.contactsList.getItemDecorationCount() == 0) {
            this.binding.contactsList.addItemDecoration(itemDecoration);
        }
        PlayerContactAdapter playerContactAdapter = this.adapter;
        // Skipped while no adapter has been assigned to the field.
        if (playerContactAdapter != null) {
            this.binding.getClass();
            this.binding.contactsList.setAdapter(playerContactAdapter);
        }
        this.backCallback = new BackPressedCallback(this);
        ListenerState hostActivity = getHostActivity();
        // The back callback is registered only when both the host activity and its dispatcher are
        // present.
        if (hostActivity != null) {
            androidx.activity.OnBackPressedDispatcher dispatcher = hostActivity.dispatcher;
            if (dispatcher != null) {
                androidx.activity.OnBackPressedCallback callback = this.backCallback;
                dispatcher.addCallback(callback);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.binding.getClass();
        // 4 is View.INVISIBLE, so the list stays hidden but keeps its layout space until something
        // else shows it.
        this.binding.contactsList.setVisibility(4);
        this.binding.getClass();
        this.binding.topBar.closeButton.setText(getTranslations().translate("Close"));
        this.binding.getClass();
        this.binding.topBar.selectAllButton.setText(getTranslations().translate("Select all"));
        this.binding.getClass();
        this.binding.topBar.addButton.setText(getTranslations().translate("Add"));
        Bundle arguments = getArguments();
        // Missing arguments count as multi-select mode. In single-select mode the select-all
        // button is hidden.
        if (arguments != null ? arguments.getBoolean("key_player_contact_single_select_mode") : false) {
            this.binding.getClass();
            this.binding.topBar.selectAllButton.setVisibility(4);
        }
        MailVM mailsViewModel = getMailsViewModel();
        // Launched in the view model's scope, so the fetch is not cancelled when this view is
        // destroyed.
        Coroutines.launch(ScopeProvider.viewModelScope(mailsViewModel), null, new FetchPlayerContactsContinuation(mailsViewModel, null), 3);
        // Tied to the view lifecycle owner, so the observer stops with the view rather than with
        // the fragment.
        getMailsViewModel().stateEvents.observe(getViewLifecycleOwner(), new StateObserver(0, this));
        this.binding.getClass();
        this.binding.topBar.selectAllButton.setOnClickListener(new SelectAllClickListener(2, this));
        this.binding.getClass();
        this.binding.topBar.closeButton.setOnClickListener(new CloseClickListener(2, this));
        this.binding.getClass();
        this.binding.topBar.addButton.setOnClickListener(new AddClickListener(2, this));
    }

    // Supplies the view model store of the host.
    private final class StoreProducer extends kotlin.jvm.internal.Lambda implements Function0 {
        StoreProducer() {
            // Arity 0: the producer takes no arguments.
            super(0);
        }

        @Override
        public final Object b() {
            do3 store = PlayerContactSelectFragment.this.l0().o();
            return store;
        }
    }

    // Supplies the view model factory of the host.
    private final class FactoryProducer extends kotlin.jvm.internal.Lambda implements Function0 {
        FactoryProducer() {
            super(0);
        }

        @Override
        public final Object b() {
            bo3.b factory = PlayerContactSelectFragment.this.l0().A();
            return factory;
        }
    }
}
