package unnamed;

import air.com.soldelin.staemme.game.reports.ForwardReportFragment;

import androidx.lifecycle.Observer;

/**
 * The forward-report screen takes the recipient picked in the contacts screen into its name field.
 */
public final class RecipientsObserver implements Observer<MailVM.RecipientState> {
    public final ForwardReportFragment fragment;

    public RecipientsObserver(ForwardReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(MailVM.RecipientState state) {
        FragmentForwardReportBinding binding = fragment.binding;
        if (binding != null && state != null) {
            binding.et.setText(state.recipientString);
        }
    }
}
