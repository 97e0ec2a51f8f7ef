package air.com.soldelin.staemme.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;

import unnamed.Unit2;
import unnamed.Logs;
import unnamed.WebFeature;
import unnamed.WebViewAdapters;
import unnamed.ProxyFactory;
import unnamed.MailDraft;

public class DefaultWebView extends WebView {
    public DefaultWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);

        // Layout editor previews skip all WebView setup.
        if (isInEditMode()) {
            return;
        }
        // Any Throwable is swallowed, leaving the settings applied up to that point.
        try {
            if (MailDraft.isSupported()) {
                WebSettings settings = getSettings();
                // Force dark is set to off (0) only when the WebView supports it; otherwise a
                // message is logged.
                if (WebFeature.FORCE_DARK.isSupported()) {
                    ProxyFactory.createProxy(WebSettingsBoundaryInterface.class, WebViewAdapters.holder.factory.provider.convertSettings(settings)).setForceDark(0);
                } else {
                    Logs.log("This method is not supported by the current version of the framework and the current WebView APK");
                }
            }
            WebSettings settings2 = getSettings();
            settings2.setJavaScriptEnabled(true);
            settings2.setDatabaseEnabled(true);
            settings2.setDomStorageEnabled(true);
            settings2.setAllowUniversalAccessFromFileURLs(false);
            // 2 is LOAD_NO_CACHE: pages always come from the network.
            settings2.setCacheMode(2);
            settings2.setLoadsImagesAutomatically(true);
            settings2.setAllowFileAccess(true);
            // Media may start without a user tap.
            settings2.setMediaPlaybackRequiresUserGesture(false);
            // Third-party cookies are accepted for this view only.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
            // Both focus flags are needed for page inputs to take focus and show the keyboard.
            setFocusable(true);
            setFocusableInTouchMode(true);
            Unit2 unit = Unit2.INSTANCE;
        } catch (Throwable th) {
        }
    }

    public DefaultWebView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
}
