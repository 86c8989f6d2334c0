/*
 * Builds the screen in code as a vertical stack, joins the WebView to SdkBridge, exposes PageApi
 * and only then loads the bundled page. Each PageApi method hands its call, with this activity, to
 * a bridge singleton, and both banner kinds share one container.
 */
package com.dtyx.qckj;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.bridge.FeedBannerBridge;
import app.bridge.SdkBridge;
import web.WebViewHost;

/**
 * The page in a WebView above the banner container. The page calls the ad code through the
 * "bridge" object; results come back through SdkBridge.
 */
public class MainActivity extends Activity {

    public WebView webView;
    public FrameLayout bannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Height 0 with weight 1 gives the WebView all the height that the wrap-content banner
        // container leaves.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        bannerContainer = new FrameLayout(this);
        root.addView(bannerContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        SdkBridge.getInstance().setWebView(new WebViewHost(webView));
        // Registered before loadUrl because an added JavaScript interface only reaches pages
        // loaded after the call.
        webView.addJavascriptInterface(new PageApi(), "bridge");
        webView.loadUrl("file:///android_asset/index.html");
    }

    /**
     * The page's calls. On a device they arrive on a background thread.
     */
    public class PageApi {

        @JavascriptInterface
        public void showBanner() {
            SdkBridge.getInstance().showBanner(MainActivity.this, bannerContainer);
        }

        @JavascriptInterface
        public void showFeedBanner() {
            // Shares the container with showBanner; the feed loader empties it before adding its
            // view, so a feed ad replaces a banner already shown.
            FeedBannerBridge.getInstance().showBanner(MainActivity.this, bannerContainer);
        }

        @JavascriptInterface
        public void showInterstitial() {
            SdkBridge.getInstance().showInterstitial(MainActivity.this);
        }

        @JavascriptInterface
        public void preloadRewardVideo(String uid, String options) {
            SdkBridge.getInstance().preloadRewardVideo(MainActivity.this, uid, options);
        }

        @JavascriptInterface
        public void showRewardVideo(String uid, String options) {
            SdkBridge.getInstance().showRewardVideo(MainActivity.this, uid, options);
        }

        @JavascriptInterface
        public boolean isRewardReady() {
            // The boolean is returned directly to the calling script.
            return SdkBridge.getInstance().isRewardReady();
        }

    }

}
