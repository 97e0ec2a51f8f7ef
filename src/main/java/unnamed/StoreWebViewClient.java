package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The store web view's client: once the shop page has loaded, the app's loading view gives way to it. */
public final class StoreWebViewClient extends WebViewClient {
    public final StoreFragment fragment;

    public StoreWebViewClient(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        PaymentViewModel vm = (PaymentViewModel) fragment.purchaseViewModelLazy.getValue();
        PaymentViewModel.PaymentState state = vm.state;
        vm.setState(new PaymentViewModel.PaymentState(state.action, state.products, PaymentViewModel.UiState.Content.INSTANCE));
    }
}
