/*
 * Shows one mail as HTML in a web view, framed by a top bar (title, back and reply controls) and a
 * bottom bar (delete, refresh, forward, folder and group controls), and works on both phone and
 * tablet layouts. onCreate injects dependencies, onCreateView builds the binding and gives up if a
 * required view is absent, and onViewCreated wires observers and click listeners and then clicks
 * refresh to start the first load. loadMail shows the progress overlay and asks the view model to
 * load; loadHtmlContent later reveals the web view with the received HTML. The view model's
 * current state (its selected mail) is shared state read by getMailId, updateReplyButton and the
 * reply and group helpers. Phones navigate with the nav controller, while tablets add fragments
 * over the activity's fullscreen container.
 */
package air.com.soldelin.staemme.game.mail.fragments;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;
import dagger.android.support.AndroidSupportInjection;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MailVM;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.village.web.VillageWebViewModel;
import air.com.soldelin.staemme.ui.DefaultWebView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.navigation.fragment.NavHostFragment;

import unnamed.VillageFragment;
import unnamed.ReloadObserver;
import unnamed.BackClickListener;
import unnamed.DeleteClickListener;
import unnamed.MailStateObserver;
import unnamed.ClickAction;
import unnamed.BackCallback;
import unnamed.WebViewClientImpl;
import unnamed.ForwardClickListener;
import unnamed.ClickActionListener;
import unnamed.MailInfo;
import unnamed.MailGroup;
import unnamed.GameServerUrlProvider;
import unnamed.NavigationClickListener;
import unnamed.CrashReportEnqueueCallback;
import unnamed.MenuClickListener;
import unnamed.ProgressViewHolder;
import unnamed.ViewHolderRefs;
import unnamed.BottomBarViewHolder;
import unnamed.TopBarViewHolder;

public final class DetailMailFragment extends VillageFragment {

    /**
     * Base URL source for loadHtmlContent; if it is still null there, that method throws instead
     * of loading.
     */
    public GameServerUrlProvider baseUrlForGameServer;

    public VillageWebViewModel villageWebClient;

    /**
     * Holds the view holders from onCreateView until onDestroyView; every use first calls
     * getClass() on it, which throws NullPointerException when it is null.
     */
    public ViewHolderRefs binding;

    /**
     * A selected mail whose sender id equals this string gets a disabled, non-clickable reply
     * label.
     */
    public final String noIdValue = "-1";

    /**
     * Clearing binding after super lets the view holders be released with the view; later calls
     * then fail fast on the getClass() check.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Injection runs before super.onCreate so injected members are already set when the base
     * class's onCreate runs.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching (false), since the fragment framework attaches the returned
        // root itself.
        View root = getLayoutInflater().inflate(R.layout.frg_detail_mail, container, false);
        // i always holds the ID of the last required view looked up, so the shared error at the
        // end names whichever one was missing. For example, a missing top bar leaves i at
        // layout_detail_mail_top_bar.
        int i = R.id.layout_detail_mail_bottom_bar;
        View bottomBarRoot = ViewBindings.findChildViewById(root, R.id.layout_detail_mail_bottom_bar);
        if (bottomBarRoot != null) {
            int i2 = R.id.btnDetailMailDelete;
            AppCompatImageButton btnDelete = (AppCompatImageButton) ViewBindings.findChildViewById(bottomBarRoot, R.id.btnDetailMailDelete);
            if (btnDelete == null) {
                CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(bottomBarRoot.getResources().getResourceName(i2)));
                return null;
            }
            i2 = R.id.btnDetailMailRefresh;
            AppCompatImageButton btnRefresh = (AppCompatImageButton) ViewBindings.findChildViewById(bottomBarRoot, R.id.btnDetailMailRefresh);
            if (btnRefresh == null) {
                CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(bottomBarRoot.getResources().getResourceName(i2)));
                return null;
            }
            // The folder button, group label, guidelines, back image and second-layout views have
            // no null check and may be absent; later code checks each of them before use.
            AppCompatImageButton btnFolder = (AppCompatImageButton) ViewBindings.findChildViewById(bottomBarRoot, R.id.btnFolder);
            i2 = R.id.btnMailForward;
            AppCompatImageButton btnForward = (AppCompatImageButton) ViewBindings.findChildViewById(bottomBarRoot, R.id.btnMailForward);
            if (btnForward == null) {
                CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(bottomBarRoot.getResources().getResourceName(i2)));
                return null;
            }
            // The cast assumes the bottom bar root is a LinearLayout; any other type throws
            // ClassCastException.
            LinearLayout bottomBarLayout = (LinearLayout) bottomBarRoot;
            AppCompatTextView tvGroup = (AppCompatTextView) ViewBindings.findChildViewById(bottomBarRoot, R.id.tvMailGroupLabel);
            BottomBarViewHolder bottomBarHolder = new BottomBarViewHolder(btnDelete, btnRefresh, btnFolder, btnForward, tvGroup);
            i = R.id.layout_detail_mail_top_bar;
            View topBarRoot = ViewBindings.findChildViewById(root, R.id.layout_detail_mail_top_bar);
            if (topBarRoot != null) {
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(topBarRoot, R.id.guideline2);
                AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(topBarRoot, R.id.ivSecondBehaviorBack);
                Guideline leftBorder = (Guideline) ViewBindings.findChildViewById(topBarRoot, R.id.leftBorder);
                AppCompatTextView tvClose = (AppCompatTextView) ViewBindings.findChildViewById(topBarRoot, R.id.tvCloseDetailMail);
                AppCompatTextView tvPageBack = (AppCompatTextView) ViewBindings.findChildViewById(topBarRoot, R.id.tvMailPageBack);
                int i3 = R.id.tvReplyLabel;
                AppCompatTextView tvReply = (AppCompatTextView) ViewBindings.findChildViewById(topBarRoot, R.id.tvReplyLabel);
                if (tvReply == null) {
                    CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(topBarRoot.getResources().getResourceName(i3)));
                    return null;
                }
                AppCompatTextView tvSecondReply = (AppCompatTextView) ViewBindings.findChildViewById(topBarRoot, R.id.tvSecondBehaviorReplyLabel);
                AppCompatTextView tvSecondBehaviorThreadTitle = (AppCompatTextView) ViewBindings.findChildViewById(topBarRoot, R.id.tvSecondBehaviorThreadTitle);
                i3 = R.id.tvThreadTitle;
                AppCompatTextView tvThreadTitle = (AppCompatTextView) ViewBindings.findChildViewById(topBarRoot, R.id.tvThreadTitle);
                if (tvThreadTitle == null) {
                    CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(topBarRoot.getResources().getResourceName(i3)));
                    return null;
                }
                RelativeLayout rlFirstBehavior = (RelativeLayout) ViewBindings.findChildViewById(topBarRoot, R.id.vgFirstBehavior);
                RelativeLayout rlSecondBehavior = (RelativeLayout) ViewBindings.findChildViewById(topBarRoot, R.id.vgSecondBehavior);
                TopBarViewHolder topBarHolder = new TopBarViewHolder(topBarRoot, ivBack, tvPageBack, tvReply, tvSecondReply, tvSecondBehaviorThreadTitle, tvThreadTitle, rlFirstBehavior, rlSecondBehavior);
                i = R.id.layout_progress;
                View progressRoot = ViewBindings.findChildViewById(root, R.id.layout_progress);
                if (progressRoot != null) {
                    FrameLayout progressLayout = (FrameLayout) progressRoot;
                    ProgressViewHolder progressHolder = new ProgressViewHolder(progressLayout);
                    DefaultWebView wvDetailMail = (DefaultWebView) ViewBindings.findChildViewById(root, R.id.wvDetailMail);
                    if (wvDetailMail != null) {
                        LinearLayout rootLayout = (LinearLayout) root;
                        binding = new ViewHolderRefs(rootLayout, bottomBarHolder, topBarHolder, progressHolder, wvDetailMail);
                        return rootLayout;
                    }
                    // The web view is the last required view, so i is set to its ID here for the
                    // shared error message below.
                    i = R.id.wvDetailMail;
                }
            }
        }
        // Reached when the bottom bar, top bar, progress layout or web view is missing; the
        // message names the missing ID and no view is returned.
        CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // setupViews runs first so default labels exist before the subject and group branches
        // below overwrite some of them.
        setupViews();

        // Only phones register the back callback, with each view:
        // the view's end removes it (VillageFragment), also when a reply or forward screen covers this one.
        // If there is no activity or no action target, registration is skipped without error.
        if (isPhone()) {
            // The callback is stored in the disposable field rather than a local variable, so the
            // base class can reach it after registration.
            disposable = new BackCallback(this, 0);
            FragmentActivity listener = getActivity();
            if (listener != null) {
                OnBackPressedDispatcher actionTarget = listener.getOnBackPressedDispatcher();
                if (actionTarget != null) {
                    actionTarget.addCallback(disposable);
                }
            }
        }

        // The web view stays INVISIBLE rather than GONE, keeping its layout space, until
        // loadHtmlContent shows it.
        binding.getClass();
        ((DefaultWebView) binding.webView).setVisibility(View.INVISIBLE);

        // The state observer is bound to the view lifecycle, so it stops with the view and is
        // added again if the view is recreated.
        getPlayerModel().stateEvents.observe(getViewLifecycleOwner(), new MailStateObserver(0, this));

        // Reload events are handled only on tablets (the mail pane beside the list loads the selected mail).
        if (!isPhone()) {
            getPlayerModel().reloadEvents.observe(getViewLifecycleOwner(), new ReloadObserver(this));
        }

        // Phones read subject and back label from the arguments; the reply label state is set
        // before the subject branches, which may also update the second-layout reply label.
        if (isPhone()) {
            binding.getClass();
            updateReplyButton(((TopBarViewHolder) binding.footer).tvReplyLabel);

            Bundle args = getArguments();
            if (args != null) {
                String subject = args.getString("key_detail_mail_subject");
                // A missing subject becomes empty, with length 0, so it takes the first branch.
                if (subject == null) {
                    subject = "";
                }
                // Short subjects fit next to the back label, longer ones replace it, very long ones use the second layout
                if (subject.length() <= 13) {
                    // For example, a subject of 13 characters shows the caller's back label, and
                    // may show null if the key is absent, beside the title.
                    String backLabel = args.getString("key_detail_mail_back_label");
                    binding.getClass();
                    TextView tvMailPageBack = ((TopBarViewHolder) binding.footer).tvMailPageBack;
                    if (tvMailPageBack != null) {
                        tvMailPageBack.setText(backLabel);
                    }
                    binding.getClass();
                    ((TopBarViewHolder) binding.footer).tvThreadTitle.setText(subject);
                } else if (subject.length() <= 17) {
                    // For example, a 15-character subject keeps the title and resets the back
                    // label to the translated "Back".
                    binding.getClass();
                    ((TopBarViewHolder) binding.footer).tvThreadTitle.setText(subject);
                    binding.getClass();
                    TextView tvMailPageBack = ((TopBarViewHolder) binding.footer).tvMailPageBack;
                    if (tvMailPageBack != null) {
                        tvMailPageBack.setText(getTranslations().translate("Back"));
                    }
                } else {
                    // From 18 characters on, the first layout is hidden and the second layout
                    // carries the title and its own reply label.
                    binding.getClass();
                    View vgFirstBehavior = ((TopBarViewHolder) binding.footer).vgFirstBehavior;
                    if (vgFirstBehavior != null) {
                        vgFirstBehavior.setVisibility(View.GONE);
                    }

                    binding.getClass();
                    View vgSecondBehavior = ((TopBarViewHolder) binding.footer).vgSecondBehavior;
                    if (vgSecondBehavior != null) {
                        vgSecondBehavior.setVisibility(View.VISIBLE);
                    }

                    binding.getClass();
                    TextView tvSecondBehaviorThreadTitle = ((TopBarViewHolder) binding.footer).tvSecondBehaviorThreadTitle;
                    if (tvSecondBehaviorThreadTitle != null) {
                        tvSecondBehaviorThreadTitle.setText(subject);
                    }

                    binding.getClass();
                    AppCompatTextView tvSecondBehaviorReplyLabel = ((TopBarViewHolder) binding.footer).tvSecondBehaviorReplyLabel;
                    if (tvSecondBehaviorReplyLabel != null) {
                        updateReplyButton(tvSecondBehaviorReplyLabel);
                    }
                }
            }
        } else {
            // Tablets set the title straight from the arguments without a length check; a missing
            // subject is passed as null.
            Bundle args = getArguments();
            if (args != null) {
                String subject = args.getString("key_detail_mail_subject");
                binding.getClass();
                ((TopBarViewHolder) binding.footer).tvThreadTitle.setText(subject);
                binding.getClass();
                updateReplyButton(((TopBarViewHolder) binding.footer).tvReplyLabel);
            }
        }

        // JavaScript must be enabled before any content loads, because loadHtmlContent is only
        // called later.
        binding.getClass();
        ((DefaultWebView) binding.webView).getSettings().setJavaScriptEnabled(true);

        // The client gets this fragment, so page events in the web view can call back into it.
        WebViewClientImpl webViewClient = new WebViewClientImpl(this);
        binding.getClass();
        ((DefaultWebView) binding.webView).setWebViewClient(webViewClient);

        // Back handlers are attached only to the back views this layout actually has.
        binding.getClass();
        View tvMailPageBackClick = ((TopBarViewHolder) binding.footer).tvMailPageBack;
        if (tvMailPageBackClick != null) {
            tvMailPageBackClick.setOnClickListener(new BackClickListener(1, this));
        }

        binding.getClass();
        View ivSecondBehaviorBackClick = ((TopBarViewHolder) binding.footer).ivSecondBehaviorBack;
        if (ivSecondBehaviorBackClick != null) {
            ivSecondBehaviorBackClick.setOnClickListener(new BackClickListener(2, this));
        }

        // Each listener is given this fragment plus an integer; the integer is passed as it
        // stands.
        binding.getClass();
        ((BottomBarViewHolder) binding.header).btnDelete.setOnClickListener(new DeleteClickListener(1, this));

        binding.getClass();
        ((BottomBarViewHolder) binding.header).btnForward.setOnClickListener(new ForwardClickListener(2, this));

        binding.getClass();
        ((BottomBarViewHolder) binding.header).btnRefresh.setOnClickListener(new ClickActionListener(2, this));

        binding.getClass();
        ((TopBarViewHolder) binding.footer).tvReplyLabel.setOnClickListener(new ClickAction(0, this));

        binding.getClass();
        View tvSecondBehaviorReplyClick = ((TopBarViewHolder) binding.footer).tvSecondBehaviorReplyLabel;
        if (tvSecondBehaviorReplyClick != null) {
            tvSecondBehaviorReplyClick.setOnClickListener(new ClickAction(0, this));
        }

        binding.getClass();
        View groupsTitle = ((BottomBarViewHolder) binding.header).tvMailGroupLabel;
        if (groupsTitle != null) {
            groupsTitle.setOnClickListener(new NavigationClickListener(1, this));
        }

        binding.getClass();
        View btnMailFolderClick = ((BottomBarViewHolder) binding.header).btnFolder;
        if (btnMailFolderClick != null) {
            btnMailFolderClick.setOnClickListener(new MenuClickListener(1, this));
        }

        // With no mail filter the group label reads the translated "Inbox"; otherwise it shows the
        // filter's group name.
        MailGroup mailFilter = getPlayerModel().mailFilter;
        if (mailFilter == null) {
            binding.getClass();
            TextView mailGroupLabel = ((BottomBarViewHolder) binding.header).tvMailGroupLabel;
            if (mailGroupLabel != null) {
                mailGroupLabel.setText(getTranslations().translate("Inbox"));
            }
        } else {
            binding.getClass();
            TextView groupLabel = ((BottomBarViewHolder) binding.header).tvMailGroupLabel;
            if (groupLabel != null) {
                MailGroup mailFilter2 = getPlayerModel().mailFilter;
                groupLabel.setText(mailFilter2 != null ? mailFilter2.groupName : null);
            }
        }
        // Runs the refresh listener set above, so the first load takes the same path as a user
        // tap; it has to come after that listener is assigned.
        binding.getClass();
        ((BottomBarViewHolder) binding.header).btnRefresh.performClick();
    }

    /**
     * Sets the labels the layout leaves empty: the page-back label and the group label.
     */
    public final void setupViews() {
        binding.getClass();
        TextView pageBack = ((TopBarViewHolder) binding.footer).tvMailPageBack;
        if (pageBack != null) {
            pageBack.setText(getTranslations().translate("Back"));
        }
        TextView groupLabel = ((BottomBarViewHolder) binding.header).tvMailGroupLabel;
        if (groupLabel != null) {
            groupLabel.setText(getTranslations().translate("Inbox"));
        }
    }

    /**
     * The groups screen can be opened for a loaded mail only (it moves that mail into a group).
     */
    public final boolean canOpenMailGroups() {
        return hasMailId();
    }

    /**
     * Reads the current state without observing it, so the result reflects only the moment of the
     * call. With no state or no selected mail, senderId stays null, which is not equal to "-1", so
     * the label is enabled.
     */
    public final void updateReplyButton(AppCompatTextView textView) {
        MailVM.MailState state = getPlayerModel().stateEvents.getValue();
        String senderId = null;
        MailInfo selectedMail = state != null ? state.selectedMail : null;
        if (selectedMail != null) {
            senderId = selectedMail.senderId;
        }
        // Intrinsics.areEqual compares null safely; a sender id of "-1" disables both enabled and
        // clickable.
        if (Intrinsics.areEqual(senderId, noIdValue)) {
            textView.setEnabled(false);
            textView.setClickable(false);
        } else {
            textView.setEnabled(true);
            textView.setClickable(true);
        }
        // The label text is always set to the translated "Reply", whether it is enabled or not.
        textView.setText(getTranslations().translate("Reply"));
    }

    /**
     * Shows the progress overlay and hides the web view before the request, so stale content is
     * not visible while loading.
     */
    public final void loadMail(int str) {
        binding.getClass();
        ((ProgressViewHolder) binding.actionButton).root.setVisibility(View.VISIBLE);
        binding.getClass();
        ((DefaultWebView) binding.webView).setVisibility(View.INVISIBLE);
        MailVM mailState = getPlayerModel();
        // The flag is set before loadMail is called, so it is already true when the view model
        // starts the load.
        mailState.reloadPending = true;
        mailState.loadMail(str);
    }

    /**
     * Phone path to the reply screen; it does nothing unless a non-zero mail id exists. The
     * recipient and subject are added only when a selected mail is present.
     */
    public final void navigateToReply() {
        MailInfo selectedMail;
        if (hasMailId()) {
            Bundle args = createMailIdBundle();
            MailVM.MailState state = getPlayerModel().stateEvents.getValue();
            if (state != null) {
                selectedMail = state.selectedMail;
            } else {
                selectedMail = null;
            }
            if (selectedMail != null) {
                args.putString("key_detail_mail_to", selectedMail.mailUser);
                args.putString("key_detail_mail_subject", selectedMail.subject);
            }
            NavHostFragment.findNavController(this).navigate(R.id.action_open_replyMailFragment, args);
        }
    }

    /**
     * Precondition: the caller has checked hasMailId; otherwise getClass() throws on a null id.
     */
    public final Bundle createMailIdBundle() {
        Bundle bundle = new Bundle();
        Integer mailId = getMailId();
        mailId.getClass();
        bundle.putInt("key_detail_mail_id", mailId.intValue());
        return bundle;
    }

    /**
     * A null id or 0 counts as no mail; for example, id 0 returns false and blocks reply and group
     * actions.
     */
    public final boolean hasMailId() {
        Integer mailId = getMailId();
        if (mailId == null || mailId.intValue() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Opens the group picker in change-group-only mode. The mail id is added only when one exists,
     * and the current thread title is passed as its back label.
     */
    public final void openMailGroups() {
        Bundle bundle = new Bundle();
        Integer mailId = getMailId();
        if (mailId != null) {
            bundle.putInt("key_mail_group_mail_id", mailId.intValue());
        }
        binding.getClass();
        bundle.putString("key_mail_group_back_label", ((TopBarViewHolder) binding.footer).tvThreadTitle.getText().toString());

        bundle.putBoolean("key_mail_group_only_change_group", true);
        // Phones navigate with the nav controller; tablets add the fragment over the activity's
        // fullscreen container instead.
        if (isPhone()) {
            NavHostFragment.findNavController(this).navigate(R.id.action_open_mail_groups_fragment, bundle);
        } else {
            // add keeps this fragment beneath the new one; it slides up on enter and down on exit.
            Fragment fragment = new MailGroupFragment();
            fragment.setArguments(bundle);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, 0, 0);
                    transaction.add(R.id.fullscreen_container, fragment, "MailGroupFragment");
                    transaction.commit();
                }
            }
            // Runs whenever the tablet branch is taken, even if no activity was available for the
            // transaction.
            getPlayerModel().setDividerVisibility(4);
        }
    }

    /**
     * Makes the web view visible and loads the HTML with the game server base URL, so relative
     * links and resources in the mail resolve against that server.
     */
    public final void loadHtmlContent(String htmlStringData) {
        binding.getClass();
        ((DefaultWebView) binding.webView).setVisibility(View.VISIBLE);
        GameServerUrlProvider gameServerUrlProvider = baseUrlForGameServer;
        if (gameServerUrlProvider != null) {
            String baseUrl = gameServerUrlProvider.getBaseUrl();
            binding.getClass();
            ((DefaultWebView) binding.webView).loadDataWithBaseURL(baseUrl, htmlStringData, "text/HTML", "UTF-8", null);
            return;
        }
        // Reached when baseUrlForGameServer was never set; the call throws, so the line after it
        // is not reached.
        Intrinsics.throwUninitializedPropertyAccessException("baseUrlForGameServer");
        throw null;
    }

    /**
     * Returns the selected mail's id from the current state value, or null when there is no state
     * or no selected mail.
     */
    public final Integer getMailId() {
        MailVM.MailState state = getPlayerModel().stateEvents.getValue();
        MailInfo mailInfo = state != null ? state.selectedMail : null;
        if (mailInfo != null) {
            return mailInfo.mailId;
        }
        return null;
    }

    /**
     * Tablet counterpart of navigateToReply: it builds the same arguments, then adds the reply
     * fragment over the fullscreen container with slide animations.
     */
    public final void openReplayFragment() {
        MailInfo selectedMail;
        if (hasMailId()) {
            Bundle args = createMailIdBundle();
            MailVM.MailState state = getPlayerModel().stateEvents.getValue();
            if (state != null) {
                selectedMail = state.selectedMail;
            } else {
                selectedMail = null;
            }
            if (selectedMail != null) {
                args.putString("key_detail_mail_to", selectedMail.mailUser);
                args.putString("key_detail_mail_subject", selectedMail.subject);
            }
            Fragment fragment = new ReplayMailFragment();
            fragment.setArguments(args);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, 0, 0);
                    transaction.add(R.id.fullscreen_container, fragment, "ReplayMailFragment");
                    transaction.commit();
                }
            }
            // Called after the transaction whenever a mail id exists, even if there was no
            // activity to add the fragment.
            getPlayerModel().setDividerVisibility(4);
        }
    }
}
