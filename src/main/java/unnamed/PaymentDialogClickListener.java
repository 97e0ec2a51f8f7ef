/*
 * Click handler for a StoreFragment dialog: it closes the dialog, restarts the payment service
 * held by the fragment's PaymentViewModel, and puts the UI back to the action button state.
 */
package unnamed;

import android.content.DialogInterface;

import com.soldelin.core.frontend.payment.PaymentService;

public final class PaymentDialogClickListener implements DialogInterface.OnClickListener {
    public final StoreFragment owner;

    public PaymentDialogClickListener(StoreFragment storeFragment) {
        this.owner = storeFragment;
    }

    // Reconnects the payment service and resets the purchase state
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        StoreFragment fragment = this.owner;
        dialog.dismiss();
        PaymentViewModel viewModel = (PaymentViewModel) fragment.purchaseViewModelLazy.getValue();
        PaymentService paymentService = viewModel.paymentService;
        // The service is taken down before it reconnects with viewModel.config, and initialize
        // runs only after connect.
        paymentService.disconnect();
        paymentService.connect(viewModel.config);
        paymentService.initialize();
        viewModel.setState(PaymentViewModel.PaymentState.copy$default(viewModel.state, null, PaymentViewModel.UiState.ActionButton.INSTANCE, 3));
    }
}
