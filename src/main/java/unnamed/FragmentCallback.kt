package unnamed

import air.com.soldelin.staemme.game.account.AccountMarketFragment
import air.com.soldelin.staemme.game.account.AccountViewModel
import air.com.soldelin.staemme.game.mail.fragments.AllMailsFragment
import air.com.soldelin.staemme.game.reports.ReportFragment
import air.com.soldelin.staemme.game.reports.ReportVM
import air.com.soldelin.staemme.utils.Resource

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.navigation.fragment.NavHostFragment

/**
 * Dispatches a state update by kind: 0 is the account market, 1 is the mail list, and any other
 * value is a report. Target and value are cast without checks, so a mismatched pair throws
 * ClassCastException.
 */
class FragmentCallback (val kind: Int, val target: BaseFragment2) : ResultListener<Any> {

    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as AccountMarketFragment
                val state = t as AccountViewModel.State

                val selectedOffer = state.selectedOffer
                // Back handling stays with the fragment only while an advantage is being chosen. A
                // null offer turns it off.
                fragment.backCallback.isEnabled = selectedOffer?.inAdvantageMode == true
                if (selectedOffer == null) {
                    // With no selected offer, only h() runs, and loading and pending events are
                    // not applied.
                    NavHostFragment.findNavController(fragment).h()
                } else {
                    if (selectedOffer.inAdvantageMode) {
                        // The advantage index is zero-based, so index 0 of 3 advantages shows "#1
                        // / 3:".
                        val n = selectedOffer.selectedAdvantage + 1
                        (fragment.binding.titleHolder.view as TextView).text = "${fragment.translations.translate("Advantage")} #$n / ${selectedOffer.advantages.size}:"
                    } else {
                        (fragment.binding.titleHolder.view as TextView).text = selectedOffer.offer.name
                    }
                    fragment.villageModel.setData(selectedOffer, fragment.villageModel._points)
                    fragment.binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                    val action = state.action
                    val ifNotReceived = action.ifNotReceived
                    // A dialog appears only when there is a pending event. An unknown event type
                    // is reported rather than shown.
                    if (ifNotReceived != null) {
                        val eifNotReceived = ifNotReceived
                        if (eifNotReceived is AccountViewModel.UiEvent.AcceptDialog) {
                            DialogBuilder(fragment.requireContext()).also { dialog ->
                                dialog.builder.f = eifNotReceived.message
                                dialog.setPositiveButton("Ok", PurchaseConfirmListener(eifNotReceived))
                                dialog.setNegativeButton(fragment.translations.translate("Cancel"), CancelListener())
                                dialog.create().show()
                            }

                        } else if (eifNotReceived is AccountViewModel.UiEvent.ShowMessage) {
                            DialogBuilder(fragment.requireContext()).also { dialog ->
                                dialog.builder.f = eifNotReceived.message
                                dialog.setPositiveButton("Ok", OkListener())
                                dialog.create().show()
                            }
                        } else if (eifNotReceived is AccountViewModel.UiEvent.Dismiss) {
                            DialogBuilder(fragment.requireContext()).also { dialog ->
                                dialog.builder.d = fragment.translations.translate("Not enough premium points")
                                dialog.builder.f = fragment.translations
                                        .translate("You do not have enough premium points to activate this feature. Do you want to purchase premium points now?")
                                dialog.setPositiveButton(fragment.translations.translate("Yes"), PremiumPurchaseListener(fragment))
                                dialog.setNegativeButton(fragment.translations.translate("No"), DismissListener(0))
                                dialog.create().show()
                            }
                        } else
                            IllegalStateReporter.report()
                    }
                }
            }
            1 -> {
                val fragment = target as AllMailsFragment
                val data = t as MailViewModel.NeedReloadDataForTablet
                if (data.needReloadAllMail) {
                    // The stored flags are replaced with the all-mail reload cleared and the
                    // current-mail flag kept, so the next emission does not repeat the click. They
                    // are stored before the event fires so observers read the same value.
                    fragment.binding.buttons.delete.performClick()
                    val mailViewModel = fragment.mailViewModel
                    val needReloadCurrentMail = mailViewModel.needReloadData.needReloadCurrentMail
                    val reloadData = MailViewModel.NeedReloadDataForTablet(needReloadCurrentMail, false)
                    mailViewModel.needReloadData = reloadData
                    mailViewModel.needReloadEvent.setValue(reloadData)
                }
            }
            else -> {
                val fragment = target as ReportFragment
                val state = t as ReportVM.ReportState
                // The list is refreshed only when a session id is available. Otherwise the rename
                // is not reflected there.
                if (state.reportRenamed) {
                    fragment.villageViewModel
                        .state
                        .value
                        ?.account
                        ?.worldSession
                        ?.sid
                        ?.let {fragment.reportsViewModel.refreshReports(it)}
                }


                fragment.binding.apply {
                    // The loading holder is only shown here and is never hidden in this method.
                    if (state.report.status == Resource.Status.LOADING) {
                        loadingHolder.view.visibility = View.VISIBLE
                    }

                    subjectHolder.text.text = state.report.data?.subject


                    if (editHolder.editText.text.isNullOrEmpty()) {
                        editHolder.editText.setText(state.report.data?.subject)
                    }
                    editHolder.editText.setText(state.report.data?.subject)

                    // A missing report or an id of 0 disables the button. For example, next = 0
                    // disables Next.
                    nextButton.isEnabled = (state.report.data?.next ?: 0) > 0
                    previousButton.isEnabled = (state.report.data?.previous ?: 0) > 0

                    if (state.report.status != Resource.Status.LOADING && state.report.data != null) {
                        // Other entries are kept unchanged. A null cached list stays null.
                        if (state.reportId != null) {
                            val reportsViewModel = fragment.reportsViewModel
                            val currentState = reportsViewModel.currentState
                            val reportsResource = currentState.reports
                            // Replace the entry of this report in the cached list
                            val reports = reportsResource.data?.map { report ->
                                if (report.id == state.reportId)
                                    ReportItem(
                                        report.id,
                                        report.title,
                                        report.sender,
                                        "-1",
                                        report.time,
                                        report.icon,
                                        report.count,
                                        report.status
                                    )
                                else report
                            }

                            reportsViewModel.setState(currentState.copy(reports = reportsResource.copy(data = reports)))
                        }

                    }


                    // Relative links resolve against the game server, and a missing body loads an
                    // empty page.
                    webView.loadDataWithBaseURL(
                        fragment.baseUrlForGameServer.url(),
                        state.report.data?.html ?: "",
                        "text/html",
                        "UTF-8", null
                    )

                    // The visibility checks read the subject view before it is updated below, so
                    // they detect a change of mode. Entering edit mode focuses the field and opens
                    // the keyboard, and leaving it calls ViewHelper.hide on the root layout.
                    // Moving this block after the visibility updates would break both.
                    if (subjectHolder.view.visibility == View.VISIBLE && state.inEditMode) {
                        editHolder.editText.apply {
                            setText(state.report.data?.subject)
                            // Places the cursor after the last character of the subject.
                            setSelection(text?.length ?: 0)
                            requestFocus()
                            with(context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager) {
                                showSoftInput(this@apply, InputMethodManager.SHOW_IMPLICIT)
                            }
                        }
                    } else if (subjectHolder.view.visibility != View.VISIBLE && !state.inEditMode) {
                        ViewHelper.hide(fragment.binding.rootLayout)
                    }

                    subjectHolder.view.visibility = if (state.inEditMode) View.GONE else View.VISIBLE
                    editHolder.view.visibility = if (state.inEditMode) View.VISIBLE else View.GONE
                }
            }
        }

    }
}
