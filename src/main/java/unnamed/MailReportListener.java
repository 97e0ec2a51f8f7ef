/*
 * Observer that sends each update to one of two fragments, chosen by type. Type 0 handles a
 * MailVM.MailState for an AllMailsFragment. It shows or hides the progress view and marks the
 * selected mail as read in the adapter. On a successful load while the model is still loading, it
 * rebuilds the adapter, the swipe handling and the page title, and it may ask the model for a new
 * fetch. Any other type treats the value as a GameVM.State and enables the report fragment's
 * forward button only when the current village has data. Host and value are cast without checks,
 * so a type paired with the wrong fragment or value throws ClassCastException.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.mail.fragments.AllMailsFragment;
import air.com.soldelin.staemme.game.reports.InterceptableTouchRV;
import air.com.soldelin.staemme.game.reports.ReportFragment;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.utils.Resource;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import android.util.Log;

import java.util.Collections;
import java.util.List;

import kotlin.text.StringsKt;

public final class MailReportListener implements Observer {
    public final int type;
    public final Fragment host;

    public MailReportListener(int type, Fragment host) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onChanged(Object value) {
        // Type decides both casts: type 0 must come with an AllMailsFragment and a MailState, any
        // other type with a ReportFragment and a GameVM.State.
        switch (type) {
            case 0: {
                AllMailsFragment allMailsFragment = (AllMailsFragment) host;
                MailVM.MailState mailState = (MailVM.MailState) value;
                AllMailsBinding binding = allMailsFragment.binding;
                // getClass() throws NullPointerException when the binding is null, before any view
                // is touched.
                binding.getClass();
                View loadingView = binding.layoutProgress.root;
                Resource<SuccessResult> result = mailState.result;
                // 0 and 8 are View.VISIBLE and View.GONE, so the progress view shows only while
                // the status is LOADING.
                loadingView.setVisibility(result.getStatus() == Resource.Status.LOADING ? 0 : 8);
                MailInfo selectedMail = mailState.selectedMail;
                if (selectedMail != null) {
                    MailListAdapter mailListAdapter = allMailsFragment.mailAdapter;
                    if (mailListAdapter != null) {
                        List itemList = mailListAdapter.itemList;
                        if (itemList != null) {
                            // The selected mail is looked up by equality in the adapter's list. A
                            // result of -1 means it is not on this page, and nothing is marked.
                            int indexOf = itemList.indexOf(selectedMail);
                            Integer num = indexOf == -1 ? null : Integer.valueOf(indexOf);
                            if (num != null) {
                                int intValue = num.intValue();
                                MailListAdapter mailListAdapter2 = allMailsFragment.mailAdapter;
                                mailListAdapter2.getClass();
                                ((MailInfo) mailListAdapter2.itemList.get(intValue)).readState = 1;
                                RecyclerView.Adapter adapter = allMailsFragment.mailAdapter;
                                if (adapter != null) {
                                    // Only the one row at that index is rebound, not the whole
                                    // list.
                                    adapter.notifyItemRangeChanged(intValue, 1, null);
                                }
                            }
                        }
                    }
                }
                Resource.Status status = result.getStatus();
                switch (status) {
                    case SUCCESS: {
                        SuccessResult data = result.getData();
                        if (data != null) {
                            MailList mailPage = data.page;
                            if (mailPage != null) {
                                // The adapter is rebuilt only while mailList.loading is set and
                                // the page has mails. Clearing the flag first makes later success
                                // states skip this block. An empty page only hides the list,
                                // whatever the flag says.
                                if (allMailsFragment.getPlayerModel().mailList.loading && !mailPage.getMails().isEmpty()) {
                                    allMailsFragment.getPlayerModel().mailList.loading = false;
                                    allMailsFragment.binding.rcvAllMails.setAllowSwipe(true);
                                    // The old adapter is detached and the field cleared before a
                                    // new ItemTouchHelper and adapter are attached.
                                    allMailsFragment.binding.rcvAllMails.setAdapter(null);
                                    if (allMailsFragment.mailAdapter != null) {
                                        allMailsFragment.mailAdapter = null;
                                    }
                                    SwipeRevealCallback swipeRevealCallback = allMailsFragment.deleteAction;
                                    ItemTouchHelper itemTouchHelper = swipeRevealCallback != null ? new ItemTouchHelper(swipeRevealCallback) : null;
                                    itemTouchHelper.getClass();
                                    itemTouchHelper.attachToRecyclerView(allMailsFragment.binding.rcvAllMails);
                                    // The same deleteAction callback drives both the
                                    // ItemTouchHelper and the SwipeTouchListener set on the list.
                                    SwipeRevealCallback swipeCallback = allMailsFragment.deleteAction;
                                    if (swipeCallback != null) {
                                        InterceptableTouchRV mailList = allMailsFragment.binding.rcvAllMails;
                                        MailActionListener actionListener = new MailActionListener(0, allMailsFragment);
                                        mailList.setOnTouchListener(new SwipeTouchListener(mailList, actionListener, swipeCallback));
                                    }
                                    allMailsFragment.mailAdapter = new MailListAdapter();
                                    allMailsFragment.binding.rcvAllMails.setAdapter(allMailsFragment.mailAdapter);
                                    allMailsFragment.mailAdapter.itemListener = allMailsFragment;
                                    allMailsFragment.mailAdapter.checkListener = allMailsFragment;
                                    MailList currentPage = result.getData().page;
                                    List mails;
                                    // The page is read again from the result. A null page or null
                                    // mail list becomes an empty list, so the adapter never gets a
                                    // null itemList.
                                    if (currentPage == null || (mails = currentPage.getMails()) == null) {
                                        mails = Collections.emptyList();
                                    }
                                    MailListAdapter mailListAdapter3 = allMailsFragment.mailAdapter;
                                    mailListAdapter3.getClass();
                                    mailListAdapter3.itemList = mails;
                                    mailListAdapter3.notifyDataSetChanged();
                                    allMailsFragment.setAllMailsSelected(allMailsFragment.isDetailOpening);
                                    // Only when the is_tablet resource is true, the mail at
                                    // selectedPosition is published as the selected mail, in a new
                                    // MailState that keeps the current result.
                                    if (allMailsFragment.getResources().getBoolean(R.bool.is_tablet)) {
                                        MailList selection = allMailsFragment.getPlayerModel().mailList;
                                        selection.getClass();
                                        MailInfo currentSelected;
                                        try {
                                            currentSelected = selection.mails.get(selection.selectedPosition);
                                        } catch (Exception e) {
                                            selection.selectedPosition = 0;
                                            currentSelected = selection.mails.get(0);
                                        }
                                        allMailsFragment.getPlayerModel().reloadPending = false;
                                        MailVM mailsViewModel = allMailsFragment.getPlayerModel();
                                        currentSelected.getClass();
                                        mailsViewModel.publishState(new MailVM.MailState(mailsViewModel.state.result, currentSelected));
                                    }
                                    allMailsFragment.updateButtonStates();
                                    allMailsFragment.binding.rcvAllMails.setVisibility(View.VISIBLE);
                                    // pageIndex counts from zero, so index 2 shows page 3. Every
                                    // "%d" in the translated text is replaced literally, e.g.
                                    // "Mails (page %d)" becomes "Mails (page 3)".
                                    int pageNumber = allMailsFragment.getPlayerModel().pageIndex + 1;
                                    String translate = allMailsFragment.getTranslations().translate("Mails (page %d)");
                                    translate.getClass();
                                    String title = StringsKt.replace(translate, "%d", String.valueOf(pageNumber), false);
                                    allMailsFragment.binding.layoutAllMailsTopBar.tvMailTitle.setText(title);
                                    Log.d(allMailsFragment.tag, mailPage.getMails().toString());
                                } else if (mailPage.getMails().isEmpty()) {
                                    allMailsFragment.binding.rcvAllMails.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                        SuccessResult data1 = result.getData();
                        if (data1 != null) {
                            Object response = data1.response;
                            // A response with no error starts fetchAllMails, whether or not the
                            // list was rebuilt above.
                            if (response != null && data1.error == null) {
                                allMailsFragment.getPlayerModel().fetchAllMails();
                            }
                        }
                        // On the first page, a successful result marks the mails as seen
                        // (the "mail" badge).
                        if (allMailsFragment.getPlayerModel().pageIndex == 0) {
                            allMailsFragment.getVillageModel().markSeen("mail");
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Button states are refreshed for every status, including loading and error, even
                // after the success branch has already refreshed them.
                allMailsFragment.updateButtonStates();
                return;
            }
            default: {
                ReportFragment reportFragment = (ReportFragment) host;
                GameVM.State villageState = (GameVM.State) value;
                ReportBinding binding = reportFragment.binding;
                binding.getClass();
                View actionButton = binding.forwardButton;
                VillageSnapshot data = villageState.getCurrentVillage().getData();
                // The forward button is enabled exactly when the current village's data is
                // non-null.
                actionButton.setEnabled(data != null);
                return;
            }
        }
    }
}
