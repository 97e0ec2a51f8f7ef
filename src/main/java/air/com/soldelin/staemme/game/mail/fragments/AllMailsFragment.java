/*
 * Shows the player's mails one page at a time, with close and write labels above the list and
 * paging, refresh, delete and group controls below it. onCreateView builds the binding by looking
 * up each required child view and reports the first missing one through
 * CrashReportEnqueueCallback. onViewCreated then wires the click listeners and the observers of
 * the player model's events. onStart fetches the mails, and updateButtonStates enables paging from
 * pageIndex and the current page size. Tapping a mail publishes it as the selected state in the
 * player model, then either navigates to the detail screen on phones or raises a reload flag on
 * tablets.
 */
package air.com.soldelin.staemme.game.mail.fragments;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.viewbinding.ViewBindings;
import dagger.android.support.AndroidSupportInjection;
import unnamed.MailVM;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.reports.InterceptableTouchRV;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import unnamed.ClickAction;
import unnamed.NextPageClickListener;
import unnamed.VillageFragment;
import unnamed.SwipeListener;
import unnamed.FragmentCallback;
import unnamed.MailClickListener;
import unnamed.SwipeRevealCallback;
import unnamed.MailInfo;
import unnamed.MailGroup;
import unnamed.CrashReportEnqueueCallback;
import unnamed.MailListAdapter;
import unnamed.MailListItem;
import unnamed.AllMailsBinding;
import unnamed.MailReportListener;
import unnamed.ProgressViewHolder;
import unnamed.ResultObserver;
import unnamed.CloseClickListener;
import unnamed.RefreshClickListener;
import unnamed.MailsBottomBarBinding;
import unnamed.DeleteClickListener;
import unnamed.MailsTopBarBinding;
import unnamed.NavigationClickListener2;
import unnamed.ClickHandler2;

/**
 * Paged mail list. binding is set in onCreateView and cleared in onDestroyView, so every method that reads it must run
 * between the two.
 */
public final class AllMailsFragment extends VillageFragment implements MailClickListener, SwipeListener {

    /**
     * While true, onItemClick ignores taps and canOpenMailGroup returns false.
     */
    public boolean isDetailOpening;

    public AllMailsBinding binding;

    public final String tag = "AllMailsFragment";
    /**
     * Created in onViewCreated with the translated "Delete" label; until then it is null, and
     * onSwipe only changes the swipe flag.
     */
    public SwipeRevealCallback deleteAction;
    /**
     * May be null; setAllMailsSelected checks for that before touching items or notifying.
     */
    public MailListAdapter mailAdapter;

    /**
     * Prev is enabled unless pageIndex is 0, and next only when the current page holds at least 25
     * mails. Disabled buttons are made unclickable and dimmed to alpha 63 of 255. For example,
     * pageIndex 2 with 10 mails enables prev and disables next.
     */
    public final void updateButtonStates() {
        AllMailsBinding allMailsBinding = binding;
        AppCompatImageButton prevButton = allMailsBinding.layoutAllMailsBottomBar.btnAllMailPrevPage;

        // hasNext starts true and only the size check below clears it.
        boolean hasNext = true;
        boolean hasPrev = getPlayerModel().pageIndex != 0;
        prevButton.setEnabled(hasPrev);
        prevButton.setClickable(hasPrev);
        if (hasPrev) {
            prevButton.setImageAlpha(255);
        } else {
            prevButton.setImageAlpha(63);
        }

        AppCompatImageButton nextButton = binding.layoutAllMailsBottomBar.btnAllMailNextPage;

        // Only a full page of 25 mails can have a next page
        if (getPlayerModel().mailList.mails.size() < 25) {
            hasNext = false;
        }
        nextButton.setEnabled(hasNext);
        nextButton.setClickable(hasNext);

        if (hasNext) {
            nextButton.setImageAlpha(255);
        } else {
            nextButton.setImageAlpha(63);
        }
    }

    /**
     * Every adapter item is cast to MailInfo, so the list must hold only MailInfo objects. If the
     * adapter is null, nothing happens at all.
     */
    public final void setAllMailsSelected(boolean selected) {
        MailListAdapter mailItemList = this.mailAdapter;
        if (mailItemList != null) {

            Iterable<?> iterable = mailItemList.itemList;
            if (iterable != null) {
                for (Object item : iterable) {
                    ((MailInfo) item).selected = selected;
                }
            }
        }
        // The whole list is redrawn because any row's selection may have changed.
        RecyclerView.Adapter adapter = this.mailAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The groups screen opens from the list only outside delete mode.
     */
    public final boolean canOpenMailGroup() {
        // This is the same isDetailOpening guard that onItemClick uses.
        return !isDetailOpening;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Injection runs before super.onCreate, so dependencies are set before the base class's
        // creation step.
        AndroidSupportInjection.inject(this);
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = layoutInflater.inflate(R.layout.frg_all_mails, viewGroup, false);

        // id starts as the bottom bar's id, and each failed lookup overwrites it. The report at
        // the end therefore names whichever view was missing; a missing top bar, for instance,
        // leaves id equal to topBarId.
        int id = R.id.layout_all_mails_bottom_bar;
        View bottomBar = ViewBindings.findChildViewById(rootView, R.id.layout_all_mails_bottom_bar);
        if (bottomBar != null) {
            int btnDeleteId = R.id.btnAllMailDelete;
            AppCompatImageButton btnDelete = (AppCompatImageButton) ViewBindings.findChildViewById(bottomBar, R.id.btnAllMailDelete);

            if (btnDelete == null) {
                id = btnDeleteId;
                // A missing child inside a bar is reported at once, naming it through that bar's
                // resources, and no view is returned.
                CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: " + bottomBar.getResources().getResourceName(id));
                return null;
            }
            int btnNextId = R.id.btnAllMailNextPage;
            AppCompatImageButton btnNext = (AppCompatImageButton) ViewBindings.findChildViewById(bottomBar, R.id.btnAllMailNextPage);
            if (btnNext == null) {
                id = btnNextId;
                CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: " + bottomBar.getResources().getResourceName(id));
                return null;
            }
            int btnPrevId = R.id.btnAllMailPrevPage;
            AppCompatImageButton btnPrev = (AppCompatImageButton) ViewBindings.findChildViewById(bottomBar, R.id.btnAllMailPrevPage);
            if (btnPrev == null) {
                id = btnPrevId;
                CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: " + bottomBar.getResources().getResourceName(id));
                return null;
            }
            int btnRefreshId = R.id.btnAllMailRefresh;
            AppCompatImageButton btnRefresh = (AppCompatImageButton) ViewBindings.findChildViewById(bottomBar, R.id.btnAllMailRefresh);
            if (btnRefresh == null) {
                id = btnRefreshId;
                CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: " + bottomBar.getResources().getResourceName(id));
                return null;
            }
            LinearLayout linearLayout = (LinearLayout) bottomBar;
            int tvGroupId = R.id.tvMailGroup;
            AppCompatTextView tvGroup = (AppCompatTextView) ViewBindings.findChildViewById(bottomBar, R.id.tvMailGroup);
            if (tvGroup == null) {
                id = tvGroupId;
                CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: " + bottomBar.getResources().getResourceName(id));
                return null;
            }
            MailsBottomBarBinding bottomBarBinding = new MailsBottomBarBinding(btnDelete, btnNext, btnPrev, btnRefresh, tvGroup);
            int topBarId = R.id.layout_all_mails_top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, R.id.layout_all_mails_top_bar);
            if (topBar != null) {
                int leftGuidelineId = R.id.leftGuideline;
                // Both guidelines are only checked for presence; neither is kept in the binding.
                if (((Guideline) ViewBindings.findChildViewById(topBar, R.id.leftGuideline)) != null) {
                    int rightGuidelineId = R.id.rightGuideline;
                    if (((Guideline) ViewBindings.findChildViewById(topBar, R.id.rightGuideline)) != null) {
                        int tvCloseId = R.id.tvMailCloseLabel;
                        AppCompatTextView tvClose = (AppCompatTextView) ViewBindings.findChildViewById(topBar, R.id.tvMailCloseLabel);
                        if (tvClose == null) {
                            id = tvCloseId;
                            CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: " + topBar.getResources().getResourceName(id));
                            return null;
                        }
                        int tvTitleId = R.id.tvMailTitle;
                        AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(topBar, R.id.tvMailTitle);
                        if (tvTitle == null) {
                            id = tvTitleId;
                            CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: " + topBar.getResources().getResourceName(id));
                            return null;
                        }
                        int tvWriteId = R.id.tvWriteMailLabel;
                        AppCompatTextView tvWrite = (AppCompatTextView) ViewBindings.findChildViewById(topBar, R.id.tvWriteMailLabel);
                        if (tvWrite == null) {
                            id = tvWriteId;
                            CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: " + topBar.getResources().getResourceName(id));
                            return null;
                        }
                        ConstraintLayout constraintLayout = (ConstraintLayout) topBar;
                        MailsTopBarBinding topBarBinding = new MailsTopBarBinding(tvClose, tvTitle, tvWrite);
                        int progressId = R.id.layout_progress;
                        View progressView = ViewBindings.findChildViewById(rootView, R.id.layout_progress);
                        if (progressView != null) {
                            FrameLayout frameLayout = (FrameLayout) progressView;
                            ProgressViewHolder progressViewHolder = new ProgressViewHolder(frameLayout);
                            int recyclerId = R.id.rcvAllMails;
                            InterceptableTouchRV recyclerView = (InterceptableTouchRV) ViewBindings.findChildViewById(rootView, R.id.rcvAllMails);
                            if (recyclerView != null) {
                                LinearLayout root = (LinearLayout) rootView;
                                // binding is assigned only on this path, where every required view
                                // was found.
                                this.binding = new AllMailsBinding(root, bottomBarBinding, topBarBinding, progressViewHolder, recyclerView);
                                return root;
                            }
                            id = recyclerId;
                        } else {
                            id = progressId;
                        }
                    } else {
                        id = rightGuidelineId;
                    }
                } else {
                    id = leftGuidelineId;
                }
            } else {
                id = topBarId;
            }
        }
        // This one message covers every missing top-level view and guideline, named by the id set
        // in the branch that failed.
        CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        AllMailsBinding allMailsBinding = this.binding;

        // The adapter is detached while binding is still set. After binding is cleared, methods
        // that read it throw until onCreateView runs again.
        allMailsBinding.rcvAllMails.setAdapter(null);
        binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A null mailFilter means no group is chosen, so the label shows the translated "Inbox".
        // This runs on every resume, so a filter changed while the fragment was paused shows on
        // return.
        MailGroup mailGroup = getPlayerModel().mailFilter;
        if (mailGroup == null) {
            AllMailsBinding allMailsBinding = binding;

            allMailsBinding.layoutAllMailsBottomBar.tvMailGroup.setText(getTranslations().translate("Inbox"));
            return;
        }
        AllMailsBinding allMailsBinding = binding;

        allMailsBinding.layoutAllMailsBottomBar.tvMailGroup.setText(mailGroup.groupName);
    }

    @Override
    public final void onSwipe(View view) {
        // Swipe is re-enabled on the list before deleteAction simulates the swipe on the given row
        // view.
        AllMailsBinding allMailsBinding = binding;

        allMailsBinding.rcvAllMails.setAllowSwipe(true);
        SwipeRevealCallback swipeRevealCallback = this.deleteAction;
        if (swipeRevealCallback != null) {
            swipeRevealCallback.simulateSwipe(view);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The fetch runs on every start, so coming back to this screen reloads the mails.
        getPlayerModel().fetchAllMails();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        getVillageModel();

        // requireNonNull makes a null translation throw instead of giving the delete action a null
        // label.
        SwipeRevealCallback swipeRevealCallback = new SwipeRevealCallback(Objects.requireNonNull(getTranslations().translate("Delete")));
        this.deleteAction = swipeRevealCallback;

        // The list starts invisible; nothing in this method makes it visible again.
        binding.rcvAllMails.setVisibility(View.INVISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());

        binding.rcvAllMails.setLayoutManager(linearLayoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);

        binding.rcvAllMails.addItemDecoration(divider);
        AppCompatTextView closeLabel = binding.layoutAllMailsTopBar.tvMailCloseLabel;

        closeLabel.setText(getTranslations().translate("Close"));

        AppCompatTextView writeLabel = binding.layoutAllMailsTopBar.tvWriteMailLabel;

        writeLabel.setText(getTranslations().translate("Write mail"));

        // Each click listener below receives this fragment.
        binding.layoutAllMailsTopBar.tvMailCloseLabel.setOnClickListener(new CloseClickListener(0, this));

        binding.layoutAllMailsTopBar.tvWriteMailLabel.setOnClickListener(new ClickHandler2(0, this));

        binding.layoutAllMailsBottomBar.btnAllMailRefresh.setOnClickListener(new RefreshClickListener(0, this));

        binding.layoutAllMailsBottomBar.btnAllMailPrevPage.setOnClickListener(new ClickAction(0, this));

        binding.layoutAllMailsBottomBar.btnAllMailNextPage.setOnClickListener(new NextPageClickListener(0, this));

        binding.layoutAllMailsBottomBar.btnAllMailDelete.setOnClickListener(new DeleteClickListener(0, this));

        binding.layoutAllMailsBottomBar.tvMailGroup.setOnClickListener(new NavigationClickListener2(this, 0));

        // The observers are bound to the view lifecycle, so they stop when the view is destroyed.
        // The next onViewCreated registers them again without duplicates.
        getPlayerModel().stateEvents.observe(getViewLifecycleOwner(), new MailReportListener(0, this));
        // Reload events are observed only on tablets, the only case where onItemClick sets reload
        // state instead of navigating.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            getPlayerModel().reloadEvents.observe(getViewLifecycleOwner(), new FragmentCallback(1, this));
        }
        getPlayerModel().toastEvents.observe(getViewLifecycleOwner(), new ResultObserver(0, this));
        // The screen is entered (its mail count marked seen) after every observer is registered.
        getVillageModel().markSeen("mail");
    }

    @Override
    public final void onItemClick(int position, Object object) {
        // The cast comes before the checks: null passes through, but an object that is not a
        // MailListItem throws ClassCastException.
        MailListItem event = (MailListItem) object;

        // Taps on non-mail items, and all taps while isDetailOpening is true, are ignored.
        if (event != null && !this.isDetailOpening && event instanceof MailListItem.Mail) {
            // Selection and state are published on every device. Phones navigate below; on tablets the
            // mail pane beside the list loads it (its ReloadObserver).
            getPlayerModel().mailList.selectedPosition = position;
            MailInfo mail = ((MailListItem.Mail) event).mail;
            // reloadPending is cleared before the new state is published.
            getPlayerModel().reloadPending = false;
            MailVM model = getPlayerModel();
            // The new state keeps the current result and replaces only the selected mail.
            MailVM.MailState mailState = new MailVM.MailState(model.state.result, mail);
            model.publishState(mailState);
            if (isPhone()) {
                Bundle bundle = new Bundle();
                String subject = mail.subject;
                // Short subjects keep the list title as back label
                if (subject.length() <= 13) {
                    AllMailsBinding allMailsBinding = binding;
                    bundle.putString("key_detail_mail_back_label", allMailsBinding.layoutAllMailsTopBar.tvMailTitle.getText().toString());
                } else {
                    bundle.putString("key_detail_mail_back_label", "Back");
                }
                // The full subject is passed whatever its length; only the back label depends on
                // it.
                bundle.putString("key_detail_mail_subject", subject);
                NavHostFragment.findNavController(this).navigate(R.id.action_allMailsFragment_to_detailMailFragment, bundle);
            } else {
                // The first flag is set to true while needReloadAllMail keeps its current value.
                model.setReloadState(new MailVM.NeedReloadDataForTablet(true, model.reloadState.needReloadAllMail));
            }
        }
    }
}
