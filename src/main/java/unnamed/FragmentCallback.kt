/*
 * Reacts to observed value changes by updating one of three screens, picked by the integer kind
 * given at construction. Kind 0 renders the account market state, closes the screen when no offer
 * is selected and shows a dialog for each pending UI event. Kind 1 starts an all-mail refresh and
 * writes a new reload state back to the mail view model. Any other kind renders a report, shows
 * its subject in the view and edit fields and patches the cached reports list in a second view
 * model. The fragment and the value are cast on every change, so kind must match both types.
 */
package unnamed

import air.com.soldelin.staemme.game.account.AccountMarketFragment
import air.com.soldelin.staemme.game.account.AccountViewModel
import air.com.soldelin.staemme.game.mail.fragments.AllMailsFragment
import air.com.soldelin.staemme.game.reports.ReportFragment
import air.com.soldelin.staemme.game.reports.ReportVM
import air.com.soldelin.staemme.game.reports.ReportsFragment
import air.com.soldelin.staemme.utils.Resource

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment

/**
 * The kind decides the casts: 0 needs an AccountMarketFragment and AccountViewModel.State, 1 needs
 * an AllMailsFragment and MailVM.NeedReloadDataForTablet, and any other value needs a
 * ReportFragment and ReportVM.State; a mismatch throws ClassCastException in onChanged.
 */
class FragmentCallback (val kind: Int, val target: Fragment) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as AccountMarketFragment
                val state = t as AccountViewModel.State

                val selectedOffer = state.selectedOffer
                // The back-press callback is on only in advantage mode; a null offer gives false,
                // so the callback is off before the screen closes.
                fragment.onBackPressedCallback.isEnabled = selectedOffer?.inAdvantageMode == true
                if (selectedOffer == null) {
                    // With no selected offer the screen is popped and none of the rendering below
                    // runs.
                    NavHostFragment.findNavController(fragment).popBackStack()
                } else {
                    if (selectedOffer.inAdvantageMode) {
                        // selectedAdvantage counts from zero, so index 0 with three advantages
                        // shows "#1 / 3:".
                        val n = selectedOffer.selectedAdvantage + 1
                        fragment.binding.title.text = "${fragment.translationsManager.translate("Advantage")} #$n / ${selectedOffer.advantages.size}:"
                    } else {
                        fragment.binding.title.text = selectedOffer.offer.name
                    }
                    // The controller gets the new offer together with its own current _points
                    // value, so its points stay as they were.
                    fragment.premiumController.setData(selectedOffer, fragment.premiumController._points)
                    fragment.binding.progress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                    val action = state.action
                    // A dialog is shown only when getIfNotReceived returns a non-null event.
                    val ifNotReceived = action.getIfNotReceived()
                    if (ifNotReceived != null) {
                        val eifNotReceived = ifNotReceived
                        // AcceptDialog gets a confirm and cancel dialog, ShowMessage a single Ok
                        // dialog, and Dismiss the not-enough-premium-points question; any other
                        // event type reaches the throw.
                        if (eifNotReceived is AccountViewModel.UiEvent.AcceptDialog) {
                            AlertDialog.Builder(fragment.requireContext()).also { dialog ->
                                dialog.setMessage(eifNotReceived.msg)
                                dialog.setPositiveButton("Ok", PurchaseConfirmListener(eifNotReceived))
                                dialog.setNegativeButton(fragment.translationsManager.translate("Cancel"), CancelListener())
                                dialog.create().show()
                            }

                        } else if (eifNotReceived is AccountViewModel.UiEvent.ShowMessage) {
                            AlertDialog.Builder(fragment.requireContext()).also { dialog ->
                                dialog.setMessage(eifNotReceived.msg)
                                dialog.setPositiveButton("Ok", OkListener())
                                dialog.create().show()
                            }
                        } else if (eifNotReceived is AccountViewModel.UiEvent.Dismiss) {
                            AlertDialog.Builder(fragment.requireContext()).also { dialog ->
                                dialog.setTitle(fragment.translationsManager.translate("Not enough premium points"))
                                dialog.setMessage(fragment.translationsManager
                                        .translate("You do not have enough premium points to activate this feature. Do you want to purchase premium points now?"))
                                // "Yes" passes the fragment to AccountMarketClickListener, which
                                // therefore has the fragment to work with.
                                dialog.setPositiveButton(fragment.translationsManager.translate("Yes"), AccountMarketClickListener(fragment))
                                dialog.setNegativeButton(fragment.translationsManager.translate("No"), DismissListener(0))
                                dialog.create().show()
                            }
                        } else
                            throw NoWhenBranchMatchedException()
                    }
                }
            }
            1 -> {
                val fragment = target as AllMailsFragment
                val data = t as MailVM.NeedReloadDataForTablet
                if (data.needReloadAllMail) {
                    // Clicking the refresh button runs the same handler the user would trigger.
                    fragment.binding!!.layoutAllMailsBottomBar.btnAllMailRefresh.performClick()
                    val mailViewModel = fragment.getPlayerModel()
                    val needReloadCurrentMail = mailViewModel.reloadState.needReloadDetailMail
                    // The new reload state keeps the current detail-mail flag and sets the other
                    // flag to false.
                    val reloadData = MailVM.NeedReloadDataForTablet(needReloadCurrentMail, false)
                    mailViewModel.setReloadState(reloadData)
                }
            }
            else -> {
                val fragment = target as ReportFragment
                val state = t as ReportVM.State
                if (state.reportRenamed) {
                    // Reports are refreshed only after a rename and only if sidOf returns a
                    // non-null value.
                    ReportsFragment.sidOf(fragment.getVillageViewModel())
                        ?.let {fragment.getReportsViewModel().refreshReports(it)}
                }


                fragment.binding!!.apply {
                    if (state.report.status == Resource.Status.LOADING) {
                        progress.root.visibility = View.VISIBLE
                    }

                    // A missing report gives a null subject here.
                    defaultLayout.message.text = state.report.data?.subject


                    if (editLayout.editText.text.isNullOrEmpty()) {
                        editLayout.editText.setText(state.report.data?.subject)
                    }
                    editLayout.editText.setText(state.report.data?.subject)

                    // Missing page numbers count as 0, so a null next disables the button and a
                    // next of 5 enables it.
                    nextPageButton.isEnabled = (state.report.data?.next ?: 0) > 0
                    prevPageButton.isEnabled = (state.report.data?.previous ?: 0) > 0

                    // The cached list is patched only once loading is over, the report data is
                    // present and the report id is known.
                    if (state.report.status != Resource.Status.LOADING && state.report.data != null) {
                        if (state.reportId != null) {
                            val reportsViewModel = fragment.getReportsViewModel()
                            val currentState = reportsViewModel.state
                            val reportsResource = currentState.reports
                            // Replace the entry of this report in the cached list
                            val reports = reportsResource.data?.map { report ->
                                if (report.id == state.reportId)
                                    // The matching entry is rebuilt with all its fields except the
                                    // fourth, which is set to "-1"; other entries are kept as they
                                    // are.
                                    ReportItem(
                                        report.id,
                                        report.title,
                                        report.subtitle,
                                        "-1",
                                        report.date,
                                        report.indicator,
                                        report.forwardCount,
                                        report.haul
                                    )
                                else report
                            }

                            // copy keeps the other state fields; if the reports data is null, the
                            // map gives null and data stays null.
                            reportsViewModel.updateState(currentState.copy(reports = reportsResource.copy(data = reports)))
                        }

                    }


                    // Relative links in the report HTML resolve against the tracker's base URL;
                    // null HTML loads an empty page.
                    webView.loadDataWithBaseURL(
                        fragment.tracker.baseUrl,
                        state.report.data?.html ?: "",
                        "text/html",
                        "UTF-8", null
                    )

                    // The visibility checks read the subject view before it is updated below, so
                    // they detect a change of mode. Entering edit mode focuses the field and opens
                    // the keyboard, and leaving it calls ViewHelper.hideKeyboard on the root layout.
                    // Moving this block after the visibility updates would break both.
                    if (defaultLayout.root.visibility == View.VISIBLE && state.isInEditMode) {
                        editLayout.editText.apply {
                            setText(state.report.data?.subject)
                            // Puts the cursor after the last character; a null text puts it at 0.
                            setSelection(text?.length ?: 0)
                            requestFocus()
                            with(context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager) {
                                // Inside with, this is the InputMethodManager, so this@apply names
                                // the EditText that should get the keyboard.
                                showSoftInput(this@apply, InputMethodManager.SHOW_IMPLICIT)
                            }
                        }
                    } else if (defaultLayout.root.visibility != View.VISIBLE && !state.isInEditMode) {
                        ViewHelper.hideKeyboard(fragment.binding!!.root)
                    }

                    // The two layouts always take opposite visibilities, so exactly one is shown;
                    // the checks above read the old visibility on the next change.
                    defaultLayout.root.visibility = if (state.isInEditMode) View.GONE else View.VISIBLE
                    editLayout.root.visibility = if (state.isInEditMode) View.VISIBLE else View.GONE
                }
            }
        }

    }
}
