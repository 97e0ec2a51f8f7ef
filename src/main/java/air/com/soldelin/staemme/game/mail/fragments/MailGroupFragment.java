/*
 * Shows mail groups in a swipeable list and handles picking a group, creating one through a dialog
 * and revealing a row's delete action. Two view models come from the host activity's store, a
 * MailVM for the groups and a GameVM for game state, so this fragment shares them with other
 * fragments of that activity. onCreateView builds the GroupTouchHolder, onViewCreated sets texts,
 * listeners, the swipe helper and the observers, onResume asks for the groups, and onStart and
 * onStop add and remove the back-press callback. List events arrive through onItemClick, where a
 * picked group is either assigned to one mail through setGroup or becomes the mail filter,
 * depending on the fragment arguments.
 */
package air.com.soldelin.staemme.game.mail.fragments;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.viewbinding.ViewBindings;
import dagger.android.support.AndroidSupportInjection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import unnamed.MailVM;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.mail.adapter.group.GroupTouchRV;
import air.com.soldelin.staemme.game.village.GameVM;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import kotlin.NoWhenBranchMatchedException;

import unnamed.SwipeRevealCallback;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Objects;

import unnamed.VillageState;
import unnamed.BackClickListener;
import unnamed.MailClickListener;
import unnamed.EditGroupClickListener;
import unnamed.MailGroup;
import unnamed.CrashReportEnqueueCallback;
import unnamed.AuthWelcomeBinding;
import unnamed.SwipeTouchListener;
import unnamed.GroupListAdapter;
import unnamed.GroupEventObserver;
import unnamed.StateEventObserver;
import unnamed.NavigatorFactory;
import unnamed.AddButtonHolder;
import unnamed.SwipeActionCallback;
import unnamed.AddGroupClickListener;
import unnamed.ProgressViewHolder;
import unnamed.CreateGroupClickListener;
import unnamed.DismissClickListener4;
import unnamed.BackCallbackPhone;
import unnamed.BackCallbackTablet;
import unnamed.LazyProviderFactory;
import unnamed.TaskEvent;
import unnamed.TranslationManager;
import unnamed.GroupTouchHolder;

public final class MailGroupFragment extends Fragment implements MailClickListener {
    /**
     * GameVM from the activity store, read in onViewCreated only to check the premium flag.
     */
    public final ViewModelLazy villageViewModel;
    public boolean initialized;
    /**
     * Must be assigned before the first getTranslator call, which otherwise throws.
     */
    public TranslationManager translator;
    /**
     * Null-checked in onItemClick before its selectedGroup is updated.
     */
    public GroupListAdapter groupAdapter;
    /**
     * Built in onViewCreated with the translated "Delete" label; its revealWidth sets how far
     * onItemClick's synthetic swipe travels.
     */
    public SwipeRevealCallback deleteAction;
    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated and onDestroyView
     * dereference it without a null check.
     */
    public GroupTouchHolder binding;
    /**
     * Non-null only between onStart and the next onStop or onDestroy.
     */
    public OnBackPressedCallback backPressedCallback;
    public final ViewModelLazy groupViewModel;
    public NavigatorFactory pendingRequest;

    public MailGroupFragment() {
        // Both view models are created lazily, so requireActivity inside the providers runs only
        // on the first getValue, after the fragment is attached; calling requireActivity directly
        // in the constructor would throw because there is no activity yet.
        LazyProviderFactory lazyProviderFactory = new LazyProviderFactory(1, this);
        KClass requestOf = Reflection.getOrCreateKotlinClass(MailVM.class);
        final class GroupStoreProvider extends Lambda implements Function0 {
            public GroupStoreProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelStore store = MailGroupFragment.this.requireActivity().getViewModelStore();
                return store;
            }
        }
        GroupStoreProvider groupStoreProvider = new GroupStoreProvider();
        // MailVM uses the activity store with lazyProviderFactory as its factory, while GameVM
        // below uses the activity's default factory.
        this.groupViewModel = new ViewModelLazy(requestOf, groupStoreProvider, lazyProviderFactory);
        KClass requestOf2 = Reflection.getOrCreateKotlinClass(GameVM.class);
        final class VillageStoreProvider extends Lambda implements Function0 {
            public VillageStoreProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelStore store = MailGroupFragment.this.requireActivity().getViewModelStore();
                return store;
            }
        }
        VillageStoreProvider villageStoreProvider = new VillageStoreProvider();
        final class GroupFactoryProvider extends Lambda implements Function0 {
            public GroupFactoryProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelProvider.Factory providerFactoryA = MailGroupFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                return providerFactoryA;
            }
        }
        GroupFactoryProvider groupFactoryProvider = new GroupFactoryProvider();
        this.villageViewModel = new ViewModelLazy(requestOf2, villageStoreProvider, groupFactoryProvider);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // i holds the ID of the top-level view being looked up, so the final failure line names
        // it; lookups inside the two bars report their own failures directly with the bar's
        // resources.
        View inflate = getLayoutInflater().inflate(R.layout.frg_mail_groups, container, false);
        int i = R.id.layout_mails_group_bottom_bar;
        View find = ViewBindings.findChildViewById(inflate, R.id.layout_mails_group_bottom_bar);
        if (find != null) {
            AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(find, R.id.btnMailGroupAdd);
            if (appCompatImageButton == null) {
                CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(find.getResources().getResourceName(R.id.btnMailGroupAdd)));
                return null;
            }
            // Only the add button is kept; the bar's own layout is not stored in the binding.
            LinearLayout linearLayout = (LinearLayout) find;
            AddButtonHolder addButtonHolder = new AddButtonHolder(appCompatImageButton);
            i = R.id.layout_mails_group_top_bar;
            View find2 = ViewBindings.findChildViewById(inflate, R.id.layout_mails_group_top_bar);
            if (find2 != null) {
                int i4 = R.id.tvMailGroupClose;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(find2, R.id.tvMailGroupClose);
                if (appCompatTextView == null) {
                    CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(find2.getResources().getResourceName(i4)));
                    return null;
                }
                i4 = R.id.tvMailGroupEdit;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(find2, R.id.tvMailGroupEdit);
                if (appCompatTextView2 == null) {
                    CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(find2.getResources().getResourceName(i4)));
                    return null;
                }
                i4 = R.id.tvSelectGroupLabel;
                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(find2, R.id.tvSelectGroupLabel);
                if (appCompatTextView3 == null) {
                    CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(find2.getResources().getResourceName(i4)));
                    return null;
                }
                RelativeLayout relativeLayout = (RelativeLayout) find2;
                AuthWelcomeBinding authWelcomeBinding = new AuthWelcomeBinding(appCompatTextView, appCompatTextView2, appCompatTextView3);
                i = R.id.layout_progress;
                View find3 = ViewBindings.findChildViewById(inflate, R.id.layout_progress);
                if (find3 != null) {
                    FrameLayout frameLayout = (FrameLayout) find3;
                    ProgressViewHolder progressViewHolder = new ProgressViewHolder(frameLayout);
                    i = R.id.rcvMailsGroups;
                    GroupTouchRV groupTouchRV = (GroupTouchRV) ViewBindings.findChildViewById(inflate, R.id.rcvMailsGroups);
                    if (groupTouchRV != null) {
                        // The inflated root is the LinearLayout returned as the fragment's view.
                        LinearLayout linearLayout2 = (LinearLayout) inflate;
                        this.binding = new GroupTouchHolder(linearLayout2, addButtonHolder, authWelcomeBinding, progressViewHolder, groupTouchRV);
                        return linearLayout2;
                    }
                }
            }
        }
        CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroy() {
        // The callback is removed both here and in onStop; nulling the field turns the second
        // removal into a no-op.
        OnBackPressedCallback onBackPressedCallbackBase = this.backPressedCallback;
        if (onBackPressedCallbackBase != null) {
            onBackPressedCallbackBase.remove();
        }
        this.backPressedCallback = null;
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // The adapter is detached from the RecyclerView before the views are dropped, and the
        // shared MailVM, which outlives this view, is given View.VISIBLE for the divider.
        GroupTouchHolder groupTouchHolder = this.binding;
        groupTouchHolder.touchView.setAdapter(null);
        getGroupViewModel().setDividerVisibility(View.VISIBLE);
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onStop() {
        OnBackPressedCallback onBackPressedCallbackBase = this.backPressedCallback;
        if (onBackPressedCallbackBase != null) {
            onBackPressedCallbackBase.remove();
        }
        this.backPressedCallback = null;
        super.onStop();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Exactly one block runs per is_tablet value; because onStop removes the callback, each
        // start and stop pair adds and removes one callback.
        if (!getResources().getBoolean(R.bool.is_tablet)) {
            this.backPressedCallback = new BackCallbackPhone(this);
            FragmentActivity hostActivity = getActivity();
            if (hostActivity != null) {
                OnBackPressedDispatcher onBackPressedDispatcher = hostActivity.getOnBackPressedDispatcher();
                if (onBackPressedDispatcher != null) {
                    OnBackPressedCallback onBackPressedCallbackBase = this.backPressedCallback;
                    onBackPressedDispatcher.addCallback(onBackPressedCallbackBase);
                }
            }
        }
        if (getResources().getBoolean(R.bool.is_tablet)) {
            this.backPressedCallback = new BackCallbackTablet(this);
            FragmentActivity hostActivity2 = getActivity();
            if (hostActivity2 != null) {
                OnBackPressedDispatcher onBackPressedDispatcher2 = hostActivity2.getOnBackPressedDispatcher();
                if (onBackPressedDispatcher2 != null) {
                    OnBackPressedCallback onBackPressedCallbackBase2 = this.backPressedCallback;
                    onBackPressedDispatcher2.addCallback(onBackPressedCallbackBase2);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        MailVM groupViewModel = getGroupViewModel();
        // Every resume starts a fetch of the mail groups in the view model's scope, so the fetch
        // is not tied to this view.
        groupViewModel.fetchGroups();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // deleteAction is built first because the ItemTouchHelper and SwipeTouchListener below
        // need it; requireNonNull throws if the translation is null.
        this.deleteAction = new SwipeRevealCallback(Objects.requireNonNull(getTranslator().translate("Delete")));
        BaseBundle bundle = getArguments();
        // Without arguments the label keeps its layout text; with arguments but no
        // key_mail_group_back_label the label gets no text.
        if (bundle != null) {
            String string = bundle.getString("key_mail_group_back_label");
            GroupTouchHolder groupTouchHolder = this.binding;
            ((AppCompatTextView) groupTouchHolder.topBar.countryLabel).setText(string);
        }
        // countryLabel serves as the back control: it gets the BackClickListener here, and
        // onItemClick clicks it programmatically after a group is picked.
        GroupTouchHolder groupTouchHolder2 = this.binding;
        ((AppCompatTextView) groupTouchHolder2.topBar.countryLabel).setOnClickListener(new BackClickListener(1, this));
        GroupTouchHolder groupTouchHolder3 = this.binding;
        ((AppCompatTextView) groupTouchHolder3.topBar.rootLayout).setText(getTranslator().translate("Select group"));
        GroupTouchHolder groupTouchHolder4 = this.binding;
        ((AppCompatTextView) groupTouchHolder4.topBar.flagIcon).setText(getTranslator().translate("Edit"));
        // Rows are laid out vertically with a divider drawn between items.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        GroupTouchHolder groupTouchHolder5 = this.binding;
        groupTouchHolder5.touchView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration nVar = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        GroupTouchHolder groupTouchHolder6 = this.binding;
        groupTouchHolder6.touchView.addItemDecoration(nVar);
        GroupTouchHolder groupTouchHolder7 = this.binding;
        ((AppCompatImageButton) groupTouchHolder7.bottomBar.addButton).setOnClickListener(new AddGroupClickListener(1, this));
        // z stays false unless the state, its game data and the data all exist and premiumAccount
        // is true; for example, before the first state arrives, Edit is disabled.
        GameVM.State value = ((GameVM) this.villageViewModel.getValue()).getStateLive().getValue();
        boolean z = false;
        if (value != null) {
            VillageState data = value.getGameData().getData();
            if (data != null) {
                z = data.premiumAccount;
            }
        }
        if (!z) {
            GroupTouchHolder groupTouchHolder8 = this.binding;
            ((AppCompatTextView) groupTouchHolder8.topBar.flagIcon).setEnabled(false);
            GroupTouchHolder groupTouchHolder9 = this.binding;
            ((AppCompatTextView) groupTouchHolder9.topBar.flagIcon).setClickable(false);
        }
        // The listener is attached after the premium check, whatever its result.
        GroupTouchHolder groupTouchHolder10 = this.binding;
        ((AppCompatTextView) groupTouchHolder10.topBar.flagIcon).setOnClickListener(new EditGroupClickListener(2, this));
        SwipeRevealCallback deleteAction = this.deleteAction;
        // One ItemTouchHelper drives swipes from deleteAction, and the custom touch listener gets
        // the same RecyclerView, a SwipeActionCallback built with this fragment, and deleteAction.
        ItemTouchHelper qVar = deleteAction != null ? new ItemTouchHelper(deleteAction) : null;
        GroupTouchHolder groupTouchHolder11 = this.binding;
        qVar.attachToRecyclerView(groupTouchHolder11.touchView);
        SwipeRevealCallback deleteAction2 = this.deleteAction;
        if (deleteAction2 != null) {
            GroupTouchHolder groupTouchHolder12 = this.binding;
            GroupTouchRV groupTouchRV = groupTouchHolder12.touchView;
            groupTouchRV.setOnTouchListener(new SwipeTouchListener(groupTouchRV, new SwipeActionCallback(0, this), deleteAction2));
        }
        // Observers use the view lifecycle owner, so they stop when the view is destroyed and
        // binding becomes null.
        getGroupViewModel().groupEvents.observe(getViewLifecycleOwner(), new GroupEventObserver(this));
        getGroupViewModel().stateEvents.observe(getViewLifecycleOwner(), new StateEventObserver(0, this));
    }

    public final MailVM getGroupViewModel() {
        // The first call creates or fetches the MailVM from the activity store; later calls return
        // the same instance.
        return (MailVM) this.groupViewModel.getValue();
    }

    @Override
    public final void onItemClick(int requestCode, Object args) {
        // requestCode is not used; a null event is ignored, and an event outside the three known
        // kinds throws NoWhenBranchMatchedException.
        TaskEvent taskEvent = (TaskEvent) args;
        if (taskEvent == null) {
            return;
        }
        if (taskEvent instanceof TaskEvent.CreateGroupEvent) {
            showCreateGroupDialog();
            return;
        }
        if (!(taskEvent instanceof TaskEvent.SwipeEvent)) {
            if (!(taskEvent instanceof TaskEvent.TaskEventResult)) {
                throw new NoWhenBranchMatchedException();
            }
            BaseBundle bundle = getArguments();
            // With key_mail_group_only_change_group true, the picked group is applied to the mail
            // given by key_mail_group_mail_id; otherwise it becomes the mail list filter.
            if (bundle != null && bundle.getBoolean("key_mail_group_only_change_group", false)) {
                BaseBundle bundle2 = getArguments();
                if (bundle2 != null) {
                    int i = bundle2.getInt("key_mail_group_mail_id");
                    int i2 = ((TaskEvent.TaskEventResult) taskEvent).group.mailGroupId;
                    // A group ID of -100 is sent as 0: picking a group with ID -100 for mail 42
                    // calls setGroup(42, 0), while ID 7 calls setGroup(42, 7).
                    if (i2 == -100) {
                        i2 = 0;
                    }
                    int i3 = i2;
                    MailVM groupViewModel = getGroupViewModel();
                    groupViewModel.setGroup(i, i3);
                }
            } else {
                // The view model filter, the adapter's selection and a toast with the group name
                // are set together, and pageIndex goes back to 0 for the new filter.
                MailGroup mailGroup = ((TaskEvent.TaskEventResult) taskEvent).group;
                getGroupViewModel().mailFilter = mailGroup;
                GroupListAdapter groupListAdapter = this.groupAdapter;
                if (groupListAdapter != null) {
                    groupListAdapter.selectedGroup = mailGroup;
                }
                getGroupViewModel().toastEvents.setValue(mailGroup.groupName);
                getGroupViewModel().pageIndex = 0;
            }
            GroupTouchHolder groupTouchHolder = this.binding;
            // Both branches end by clicking the back label, which runs the same listener as a user
            // tap on it.
            if (groupTouchHolder != null) {
                ((AppCompatTextView) groupTouchHolder.topBar.countryLabel).performClick();
                return;
            }
            return;
        }
        GroupTouchHolder groupTouchHolder2 = this.binding;
        if (groupTouchHolder2 != null) {
            // Swiping is enabled on the list before the synthetic gesture is sent.
            groupTouchHolder2.touchView.setAllowSwipe(true);
        }
        SwipeRevealCallback deleteAction = this.deleteAction;
        if (deleteAction != null) {
            // Replays a swipe gesture (down, moves, up) on the row's parent to reveal the delete action.
            View view = ((TaskEvent.SwipeEvent) taskEvent).view;
            // Trace with a row width of 1000 and a revealWidth of 200.5: the down event is at x
            // 1000, the moves run from x 1000 to 801 in 200 one-pixel steps, and the up event
            // lands at 799.5; every event is at the row's y plus 50. Action codes 0, 2 and 1 are
            // MotionEvent's down, move and up.
            float f = deleteAction.revealWidth;
            MotionEvent motionEventObtain = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 1000, 0, view.getWidth(), view.getY() + ((float) 50), 0);
            View parent = (View) view.getParent();
            if (parent != null) {
                parent.dispatchTouchEvent(motionEventObtain);
            }
            for (int i4 = 0; i4 < (int) f; i4 += 1) {
                MotionEvent motionEventObtain2 = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + i4, 2, view.getWidth() - i4, view.getY() + ((float) 50), 0);
                View parent2 = (View) view.getParent();
                if (parent2 != null) {
                    parent2.dispatchTouchEvent(motionEventObtain2);
                }
            }
            // The up event ends at width minus the exact revealWidth, including any fraction the
            // integer loop skipped.
            MotionEvent motionEventObtain3 = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, 1, view.getWidth() - f, view.getY() + ((float) 50), 0);
            View parent3 = (View) view.getParent();
            if (parent3 != null) {
                parent3.dispatchTouchEvent(motionEventObtain3);
            }
        }
    }

    public final TranslationManager getTranslator() {
        // Lateinit-style check: throws UninitializedPropertyAccessException naming "ts" when
        // translator was never assigned.
        TranslationManager translationManager = this.translator;
        if (translationManager != null) {
            return translationManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ts");
        throw null;
    }

    public final void showCreateGroupDialog() {
        // The EditText itself is handed to CreateGroupClickListener along with this fragment.
        EditText editText = new EditText(requireContext());
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());
        String title = getTranslator().translate("Enter group name");
        dialogBuilder.setTitle(title);
        dialogBuilder.setView(editText);
        dialogBuilder.setPositiveButton(getTranslator().translate("Create group"), new CreateGroupClickListener(editText, this));
        dialogBuilder.setNegativeButton(getTranslator().translate("Cancel"), new DismissClickListener4());
        Dialog alertDialogCreate = dialogBuilder.create();
        // Not cancelable, so back presses and outside taps do not close it; only the Create group
        // and Cancel buttons do.
        alertDialogCreate.setCancelable(false);
        editText.requestFocus();
        Window window = alertDialogCreate.getWindow();
        if (window != null) {
            // Mode 4 is SOFT_INPUT_STATE_VISIBLE, asking for the keyboard to be shown so the name
            // can be typed at once into the EditText that already requested focus.
            window.setSoftInputMode(4);
        }
        alertDialogCreate.show();
    }
}
