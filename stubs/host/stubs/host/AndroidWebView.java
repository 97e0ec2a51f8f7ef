// Stand-in for the device's web view engine: it loads the app's pages and runs their script, which Robolectric's WebView doesn't.
package stubs.host;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONTokener;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * Stands for Android's WebView engine, as a Robolectric shadow of WebView ({@code @Config(shadows = AndroidWebView.class)}).
 * A URL the app loads is fetched from the stand-in servers (the setting stub.server.url) or, under
 * file:///android_asset/, read from the app's assets (other URLs are not fetched); a
 * redirect goes through the app's WebViewClient (shouldOverrideUrlLoading, WebResourceRequest form) and, unless the app
 * takes it, is followed; then the page finishes (onPageStarted, onPageFinished) and enters the history, which goBack
 * walks (the page loads again). HTML loaded with a base URL is the page as given. The page's script answers
 * {@code getGameData()} with the page's own {@code var gameData}, {@code history.back()} by going back, anything else with
 * null. {@link #link} is the user following a link in the page, {@link #call} the page's script calling a JavaScript
 * interface the app added (on a background thread, as on a device). The web view's calls into the app run on the main
 * looper after the call that asked for them.
 */
@Implements(WebView.class)
public class AndroidWebView extends ShadowWebView {
    @RealObject
    private WebView web;
    private String html = "";
    private String page = "about:blank";

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        later(() -> open(url, true));
    }

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        later(() -> {
            html = data;
            page = baseUrl;
            finish(historyUrl != null ? historyUrl : "about:blank");
        });
    }

    @Implementation
    @Override
    protected void goBack() {
        int was = copyBackForwardList().getCurrentIndex();
        super.goBack();
        if (copyBackForwardList().getCurrentIndex() != was) later(() -> open(getUrl(), false));
    }

    @Implementation
    @Override
    protected void reload() {
        super.reload();
        later(() -> open(getUrl(), false));
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        later(() -> {
            if (script.contains("history.back()")) web.goBack();
            if (callback != null) callback.onReceiveValue(script.contains("getGameData()") ? gameData() : "null");
        });
    }

    /** The user follows a link (absolute or relative to the page) in the page on screen: the app's WebViewClient decides, else the web view opens it. */
    public static boolean link(WebView web, String href) {
        AndroidWebView view = Shadow.extract(web);
        String url = resolve(view.page, href);
        WebViewClient client = view.getWebViewClient();
        boolean taken = client != null && client.shouldOverrideUrlLoading(web, request(url, false));
        if (!taken) view.later(() -> view.open(url, true));
        return taken;
    }

    /** The page's script calls method of the JavaScript interface the app added as name; it runs on a background thread, as on a device. */
    public static void call(WebView web, String name, String method, String... args) throws Exception {
        Object bridge = ((ShadowWebView) Shadow.extract(web)).getJavascriptInterface(name);
        if (bridge == null) throw new IllegalStateException("no JavaScript interface " + name);
        Method target = null;
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length && m.isAnnotationPresent(JavascriptInterface.class)) target = m;
        }
        if (target == null) throw new IllegalStateException(name + " has no " + method + " for " + args.length + " arguments");
        Method found = target;
        Exception[] failed = new Exception[1];
        Thread bridgeThread = new Thread(() -> {
            try {
                found.invoke(bridge, (Object[]) args);
            } catch (Exception e) {
                failed[0] = e;
            }
        }, "JavaBridge");
        bridgeThread.start();
        while (bridgeThread.isAlive()) {
            ShadowLooper.idleMainLooper();
            bridgeThread.join(10);
        }
        if (failed[0] != null) throw failed[0];
    }

    /** The text a user reads on the page shown. */
    public static String text(WebView web) {
        String body = ((AndroidWebView) Shadow.extract(web)).html.replaceAll("(?is)<(head|script)\\b.*?</\\1>", " ");
        return android.text.Html.fromHtml(body, android.text.Html.FROM_HTML_MODE_LEGACY).toString().replaceAll("\\s+", " ").trim();
    }

    private void open(String url, boolean history) {
        String at = url;
        try {
            if (at.startsWith("file:///android_asset/")) { // the app's assets, as a device's web view serves them
                try (InputStream in = web.getContext().getAssets().open(at.substring("file:///android_asset/".length()))) {
                    show(at, in, history);
                }
                return;
            }
            while (at.startsWith(System.getProperty("stub.server.url", "-"))) {
                HttpURLConnection c = (HttpURLConnection) new URL(at).openConnection();
                c.setInstanceFollowRedirects(false);
                String location = c.getHeaderField("Location");
                if (location == null) {
                    try (InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream()) {
                        show(at, in, history);
                    }
                    return;
                }
                at = resolve(at, location);
                WebViewClient client = getWebViewClient();
                if (client != null && client.shouldOverrideUrlLoading(web, request(at, true))) return;
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("web view stand-in: " + at, e);
        }
    }

    private void show(String url, InputStream in, boolean history) throws java.io.IOException {
        html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        if (history && !url.equals(page)) pushEntryToHistory(url); // the same URL again replaces its entry, as on a device
        page = url;
        finish(url);
    }

    private void finish(String url) {
        WebViewClient client = getWebViewClient();
        if (client == null) return;
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
    }

    private String gameData() {
        int at = html.indexOf("var gameData = ");
        try {
            return at < 0 ? "null" : new JSONTokener(html.substring(at + "var gameData = ".length())).nextValue().toString();
        } catch (org.json.JSONException e) {
            return "null";
        }
    }

    private void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static String resolve(String base, String href) {
        try {
            return new URL(new URL(base), href).toString();
        } catch (java.net.MalformedURLException e) {
            return href;
        }
    }

    private static WebResourceRequest request(String url, boolean redirect) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return redirect; }
            public boolean hasGesture() { return !redirect; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
