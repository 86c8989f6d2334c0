package web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

/**
 * Wraps the page's WebView. Scripts run in it on the UI thread, whichever thread asks.
 */
public class WebViewHost {

    public interface JsExecutor {
        void execute(String script);
    }

    private final WebView webView;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public WebViewHost(WebView webView) {
        this.webView = webView;
    }

    public JsExecutor getJsExecutor() {
        return script -> uiHandler.post(() -> webView.evaluateJavascript(script, null));
    }

}
