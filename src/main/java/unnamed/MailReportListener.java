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

import java.util.List;

/**
 * Type 0 expects an AllMailsFragment and a MailState. Any other type expects a ReportFragment and
 * a VillageState.
 */
public final class MailReportListener implements Observer {
    public final int type;
    public final Fragment host;

    public MailReportListener(int type, Fragment host) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onResult(Object value) {
        switch (type) {
            case 0: {
                AllMailsFragment allMailsFragment = (AllMailsFragment) host;
                MailVM.MailState mailState = (MailVM.MailState) value;
                MailsBinding binding = allMailsFragment.binding;
                binding.getClass();
                View loadingView = binding.loadingLayout.root;
                Resource<MailDeletionResult> result = mailState.result;
                // 0 is View.VISIBLE and 8 is View.GONE, so the loading overlay shows only while
                // the status is LOADING.
                loadingView.setVisibility(result.getStatus() == Resource.Status.LOADING ? 0 : 8);
                MailInfo selectedMail = mailState.selectedMail;
                if (selectedMail != null) {
                    MailListAdapter mailListAdapter = allMailsFragment.mailAdapter;
                    if (mailListAdapter != null) {
                        List itemList = mailListAdapter.itemList;
                        if (itemList != null) {
                            // indexOf matches by equals. Only the first match is marked, and a
                            // mail not in the list (-1) is skipped.
                            int indexOf = itemList.indexOf(selectedMail);
                            Integer num = indexOf == -1 ? null : Integer.valueOf(indexOf);
                            if (num != null) {
                                int intValue = num.intValue();
                                MailListAdapter mailListAdapter2 = allMailsFragment.mailAdapter;
                                mailListAdapter2.getClass();
                                ((MailInfo) mailListAdapter2.itemList.get(intValue)).readState = 1;
                                RecyclerView.Adapter adapter = allMailsFragment.mailAdapter;
                                if (adapter != null) {
                                    adapter.notifyItemRangeChanged(intValue, 1, null);
                                }
                            }
                        }
                    }
                }
                Resource.Status status = result.getStatus();
                switch (status) {
                    case SUCCESS: {
                        MailDeletionResult data = result.getData();
                        if (data != null) {
                            MailPage mailPage = data.page;
                            if (mailPage != null) {
                                // The list is rebuilt only while a select is pending and the page
                                // has mails. The flag is cleared at once, so later results skip
                                // the rebuild.
                                if (allMailsFragment.getMailsViewModel().selection.pendingSelect && !mailPage.getMails().isEmpty()) {
                                    allMailsFragment.getMailsViewModel().selection.pendingSelect = false;
                                    allMailsFragment.binding.mailList.setAllowSwipe(true);
                                    // The old adapter is detached before the touch helper, touch
                                    // listener and new adapter are attached.
                                    allMailsFragment.binding.mailList.setAdapter(null);
                                    if (allMailsFragment.mailAdapter != null) {
                                        allMailsFragment.mailAdapter = null;
                                    }
                                    SwipeRevealCallback swipeRevealCallback = allMailsFragment.deleteAction;
                                    ItemTouchHelper itemTouchHelper = swipeRevealCallback != null ? new ItemTouchHelper(swipeRevealCallback) : null;
                                    itemTouchHelper.getClass();
                                    itemTouchHelper.attachToRecyclerView(allMailsFragment.binding.mailList);
                                    SwipeRevealCallback swipeCallback = allMailsFragment.deleteAction;
                                    if (swipeCallback != null) {
                                        InterceptableTouchRV mailList = allMailsFragment.binding.mailList;
                                        MailActionListener actionListener = new MailActionListener(0, allMailsFragment);
                                        mailList.setOnTouchListener(new SwipeTouchListener(mailList, actionListener, swipeCallback));
                                    }
                                    allMailsFragment.mailAdapter = new MailListAdapter();
                                    allMailsFragment.binding.mailList.setAdapter(allMailsFragment.mailAdapter);
                                    allMailsFragment.mailAdapter.itemListener = allMailsFragment;
                                    allMailsFragment.mailAdapter.checkListener = allMailsFragment;
                                    MailPage currentPage = result.getData().page;
                                    List mails;
                                    // A missing page or mail list falls back to an empty list.
                                    if (currentPage == null || (mails = currentPage.getMails()) == null) {
                                        mails = EmptyLists.EMPTY;
                                    }
                                    MailListAdapter mailListAdapter3 = allMailsFragment.mailAdapter;
                                    mailListAdapter3.getClass();
                                    mailListAdapter3.itemList = mails;
                                    mailListAdapter3.notifyDataSetChanged();
                                    allMailsFragment.setAllMailsSelected(allMailsFragment.detailOpening);
                                    if (allMailsFragment.getResources().getBoolean(R.bool.is_tablet)) {
                                        MailSelection selection = allMailsFragment.getMailsViewModel().selection;
                                        selection.getClass();
                                        MailInfo currentSelected;
                                        try {
                                            // An out-of-range index resets to 0. If the selection
                                            // list is empty, get(0) still throws.
                                            currentSelected = selection.mails.get(selection.currentIndex);
                                        } catch (Exception e) {
                                            selection.currentIndex = 0;
                                            currentSelected = selection.mails.get(0);
                                        }
                                        allMailsFragment.getMailsViewModel().reloadPending = false;
                                        MailVM mailsViewModel = allMailsFragment.getMailsViewModel();
                                        currentSelected.getClass();
                                        mailsViewModel.publishState(MailVM.MailState.copy$default(mailsViewModel.state, null, currentSelected, 1));
                                    }
                                    allMailsFragment.updateButtonStates();
                                    allMailsFragment.binding.mailList.setVisibility(0);
                                    // pageIndex is zero-based, so index 0 shows "Mails (page 1)".
                                    int pageNumber = allMailsFragment.getMailsViewModel().pageIndex + 1;
                                    String translate = allMailsFragment.getTranslations().translate("Mails (page %d)");
                                    translate.getClass();
                                    String title = StringFormatter.replaceAll(translate, "%d", String.valueOf(pageNumber));
                                    allMailsFragment.binding.header.title.setText(title);
                                    Logger.log(allMailsFragment.tag, mailPage.getMails().toString());
                                } else if (mailPage.getMails().isEmpty()) {
                                    // 4 is View.INVISIBLE. The list keeps its layout space, and
                                    // the pending flag stays set for a later page.
                                    allMailsFragment.binding.mailList.setVisibility(4);
                                }
                            }
                        }
                        MailDeletionResult data1 = result.getData();
                        if (data1 != null) {
                            MailResponse response = data1.response;
                            // A full mail refresh happens only when a response arrived without an
                            // error.
                            if (response != null && response.getError() == null) {
                                allMailsFragment.getMailsViewModel().fetchAllMails();
                            }
                        }
                        // On the first page, a successful result navigates to the "mail"
                        // destination.
                        if (allMailsFragment.getMailsViewModel().pageIndex == 0) {
                            allMailsFragment.getNavViewModel().navigateTo("mail");
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Runs for every status, so the button states also refresh on LOADING and ERROR.
                allMailsFragment.updateButtonStates();
                return;
            }
            default: {
                ReportFragment reportFragment = (ReportFragment) host;
                GameVM.VillageState villageState = (GameVM.VillageState) value;
                ReportBinding binding = reportFragment.binding;
                binding.getClass();
                View actionButton = binding.actionButton;
                VillageState data = villageState.villageResource.getData();
                // The button is enabled only when village data exists and is ready; missing data
                // disables it.
                actionButton.setEnabled(data != null ? data.ready : false);
                return;
            }
        }
    }
}
