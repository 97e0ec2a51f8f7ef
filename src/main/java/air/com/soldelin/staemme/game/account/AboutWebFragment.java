/*
 * Shows one page in an in-app web view, with the page title and URL read from the fragment
 * arguments under "title" and "url". Views are bound by hand in onCreateView into PageViews, valid
 * until onDestroyView clears it. onViewCreated enables JavaScript, installs AboutWebViewClient and
 * wires the back label. It then loads the URL when Connectivity reports the device online, or
 * shows a translated alert dialog when it does not.
 */
package air.com.soldelin.staemme.game.account;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.village.web.VillageWebViewModel;
import air.com.soldelin.staemme.ui.DefaultWebView;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;

import unnamed.AboutWebViewClient;
import unnamed.BackClickListener;
import unnamed.DialogUtils;
import unnamed.PageViews;
import unnamed.TranslationManager;
import unnamed.ViewHelper;
import unnamed.Connectivity;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;
import dagger.android.support.AndroidSupportInjection;
import kotlin.jvm.internal.Intrinsics;

public final class AboutWebFragment extends Fragment {
    @Inject
    public TranslationManager translationsManager;
    public PageViews binding;
    public VillageWebViewModel webHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        View bindingView = inflater.inflate(R.layout.fragment_about_web,container, false);

        // id follows each lookup so the thrown message names whichever of progress, tv_back,
        // tv_title or webview was missing first.
        int id = R.id.progress;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(bindingView, R.id.progress);
        if (progressBar != null) {
            id = R.id.tv_back;
            AppCompatTextView backView = (AppCompatTextView) ViewBindings.findChildViewById(bindingView, R.id.tv_back);
            if (backView != null) {
                id = R.id.tv_title;
                AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(bindingView, R.id.tv_title);
                if (titleView != null) {
                    id = R.id.webview;
                    DefaultWebView webView = (DefaultWebView) ViewBindings.findChildViewById(bindingView, R.id.webview);
                    if (webView != null) {
                        this.binding = new PageViews((LinearLayout)bindingView, progressBar, backView, titleView, webView);
                        return bindingView;
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(bindingView.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroyView() {
        View view = this.getView();
        if (view != null) {
            // The keyboard is hidden while the view still exists, before the binding is cleared
            // and super tears the view down.
            ViewHelper.hideKeyboard(view);
        }
        this.binding = null;
        super.onDestroyView();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        ((DefaultWebView) binding.webView).getSettings().setJavaScriptEnabled(true);
        ((DefaultWebView) binding.webView).setWebViewClient(new AboutWebViewClient(this));
        ((AppCompatTextView) binding.titleView).setOnClickListener(new BackClickListener(0, AboutWebFragment.this));
        // The view held in titleView carries both the back click listener and the translated
        // "Back" label; the page title from the arguments goes to subtitleView instead.
        PageViews pageViews = this.binding;
        TextView textView = (AppCompatTextView) pageViews.titleView;
        TranslationManager translationManager = this.translationsManager;
        // A null field means injection did not run; the throw names the property, and the same
        // check is repeated before each later use.
        if (translationManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
            throw null;
        }
        textView.setText(translationManager.translate("Back"));
        pageViews = this.binding;
        TextView textView2 = (AppCompatTextView) pageViews.subtitleView;
        String title;
        BaseBundle arguments = this.getArguments();
        // Missing arguments or a missing "title" key fall back to an empty title instead of
        // failing.
        if (arguments == null || (title = arguments.getString("title")) == null) {
            title = "";
        }
        textView2.setText(title);
        // The online check decides between loading and alerting; in the offline case nothing is
        // loaded into the web view.
        if (Connectivity.isOnline(this.requireContext())) {
            PageViews pageViews2 = this.binding;
            WebView webView = (DefaultWebView) pageViews2.webView;
            BaseBundle arguments1 = this.getArguments();
            String url;
            // Same fallback as for the title: a missing bundle or "url" key yields an empty string
            // passed to loadUrl.
            if (arguments1 == null || (url = arguments1.getString("url")) == null) {
                url = "";
            }
            webView.loadUrl(url);
        } else {
            TranslationManager translationManager2 = this.translationsManager;
            if (translationManager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                throw null;
            }
            String title2 = translationManager2.translate("Error");
            translationManager = this.translationsManager;
            if (translationManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                throw null;
            }
            // This English sentence is the key handed to translate, so editing it changes which
            // translation is looked up.
            String msg = "This device does not currently have a connection to the internet. A connection is required in order to play Tribal Wars.";
            msg = translationManager.translate(msg);
            // A detached fragment has no activity to host the dialog, so the alert is skipped even
            // though the strings were already translated.
            if (this.getActivity() == null) {
                return;
            }
            FragmentActivity activity = this.getActivity();
            translationManager = this.translationsManager;
            if (translationManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                throw null;
            }
            String string2 = "Okay";
            string2 = translationManager.translate(string2);
            // The dialog gets the translated title and message and a single button labelled with
            // the translated "Okay".
            DialogUtils.showAlertFromContext(activity, title2, msg, string2);
        }
    }
}
