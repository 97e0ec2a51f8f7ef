/*
 * WebView base with the app's shared settings: JavaScript, database and DOM storage on, no cache,
 * images loaded automatically, media playback without a user gesture, file access on, third-party
 * cookies accepted and touch focus enabled; force dark is turned off where supported. Any
 * Throwable during setup is caught, leaving only the settings applied before it.
 */
package air.com.soldelin.staemme.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import kotlin.Unit;

import unnamed.Logs;

public class DefaultWebView extends WebView {
    public DefaultWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);

        // The layout editor preview skips all WebView configuration.
        if (isInEditMode()) {
            return;
        }
        try {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettings settings = getSettings();
                try {
                    // FORCE_DARK can be reported as supported yet still throw here, so the failure
                    // is logged and the remaining settings still apply.
                    WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_OFF);
                } catch (UnsupportedOperationException unsupported) {
                    Logs.log("This method is not supported by the current version of the framework and the current WebView APK");
                }
            }
            WebSettings settings2 = getSettings();
            settings2.setJavaScriptEnabled(true);
            settings2.setDatabaseEnabled(true);
            settings2.setDomStorageEnabled(true);
            settings2.setAllowUniversalAccessFromFileURLs(false);
            // Mode 2 is WebSettings.LOAD_NO_CACHE, so pages are loaded from the network instead of
            // the cache.
            settings2.setCacheMode(2);
            settings2.setLoadsImagesAutomatically(true);
            settings2.setAllowFileAccess(true);
            settings2.setMediaPlaybackRequiresUserGesture(false);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
            setFocusable(true);
            setFocusableInTouchMode(true);
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
        }
    }

    public DefaultWebView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
}
