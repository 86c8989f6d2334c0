/*
 * Calls PageApi as the page would, lets the stub ad SDK answer on the main looper, and checks the
 * scripts the WebView then evaluates. setUp replaces every singleton holder and clears the stub's
 * preload list so no state carries over from another test. It then builds the activity and fetches
 * the registered interface. Stub loads and script evaluation are both posted to the main looper,
 * so each check idles it before reading the WebView.
 */
package com.dtyx.qckj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.ads.BannerAdLoader;
import app.ads.FeedBannerAdLoader;
import app.ads.InterstitialAdLoader;
import app.ads.RewardAdLoader;
import app.bridge.SdkBridge;

/**
 * The page's calls on MainActivity, as the app joins them, and what comes back into its WebView.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private MainActivity.PageApi page;

    @Before
    public void setUp() {
        // The holders are static, so without fresh instances a loaded ad, a cached reward or a
        // WebView from an earlier test would leak in. They are replaced before the activity is
        // built because its onCreate hands the WebView to SdkBridge.getInstance().
        SdkBridge.SingletonHolder.instance = new SdkBridge();
        BannerAdLoader.SingletonHolder.instance = new BannerAdLoader();
        FeedBannerAdLoader.SingletonHolder.instance = new FeedBannerAdLoader();
        InterstitialAdLoader.SingletonHolder.instance = new InterstitialAdLoader();
        RewardAdLoader.SingletonHolder.instance = new RewardAdLoader();
        // The mediation manager sits in a static field of TTAdSdk, so its preloaded code ids would
        // otherwise survive from one test to the next.
        TTAdSdk.getMediationManager().preloadedCodeIds.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric's shadow keeps the object passed to addJavascriptInterface, so the test
        // calls the very instance the page would.
        page = (MainActivity.PageApi) shadowOf(activity.webView).getJavascriptInterface("bridge");
    }

    // A download whose app name holds quotes reaches the page as one JSON string value.
    private static final String QUOTED_DOWNLOAD = "\"msg\":\"a.apk,Say \\\\\"hi\\\\\"\"}')";

    /**
     * WebViewHost posts each evaluation to the main looper, so idling first flushes pending
     * scripts; when several were posted, only the last one is returned.
     */
    private String lastScript() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity.webView).getLastEvaluatedJavascript();
    }

    @Test
    public void mainScreenLoadsThePageJoinedToSdkBridge() throws Exception {
        assertEquals("file:///android_asset/index.html", shadowOf(activity.webView).getLastLoadedUrl());
        try (InputStream in = activity.getAssets().open("index.html")) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("function close_ad(data)") && html.contains("bridge.showRewardVideo("));
        }
        // Checks that the page defines the callback the bridge calls, and that a call with no data
        // arrives with empty parentheses.
        SdkBridge.getInstance().invokeJs("close_ad");
        assertEquals("close_ad()", lastScript());
    }

    @Test
    public void bannerShowsInContainerAndReportsClicksDownloadsAndDislike() {
        page.showBanner();
        shadowOf(Looper.getMainLooper()).idle();
        TTNativeExpressAd first = BannerAdLoader.getInstance().bannerAd;
        // A second request must replace the first ad rather than add a view: the container still
        // holds exactly one child, the new ad's view.
        page.showBanner();
        shadowOf(Looper.getMainLooper()).idle();
        TTNativeExpressAd banner = BannerAdLoader.getInstance().bannerAd;
        assertEquals(1, activity.bannerContainer.getChildCount());
        assertSame(banner.getExpressAdView(), activity.bannerContainer.getChildAt(0));
        assertNotSame(first, banner);

        banner.getExpressAdView().performClick();
        // The stub view's click fires onAdClicked, which must reach the page as click_ad with the
        // ad's details as one quoted JSON argument, including the banner code id as SlotId.
        String click = lastScript();
        assertTrue(click, click.startsWith("click_ad('{\"SdkName\":\"null\","));
        assertTrue(click, click.endsWith("\"customData\":{}}')"));
        assertTrue(click, click.contains("\"SlotId\":\"103000570\""));

        // The app name's quotes come out escaped twice, once for JSON and once for the
        // single-quoted script string, and the file name and app name are joined by a comma into
        // msg.
        banner.downloadListener.onDownloadActive(10, 5, "a.apk", "Say \"hi\"");
        assertEquals("lisenter_downcallback('{\"status\" : \"onDownloadActive\"," + QUOTED_DOWNLOAD, lastScript());

        // Choosing a dislike reason must destroy the ad, which nulls its view in the stub, and
        // empty the container.
        banner.dislikeCallback.onSelected(0, "not interested", true);
        assertNull(banner.getExpressAdView());
        assertEquals(0, activity.bannerContainer.getChildCount());
    }

    @Test
    public void feedBannerShowsInContainerAndReportsClicks() {
        page.showFeedBanner();
        shadowOf(Looper.getMainLooper()).idle();
        // The feed loader reuses the banner code id, so its click reports the same SlotId as the
        // banner.
        TTNativeExpressAd feed = FeedBannerAdLoader.getInstance().feedAd;
        assertSame(feed.getExpressAdView(), activity.bannerContainer.getChildAt(0));
        feed.getExpressAdView().performClick();
        assertTrue(lastScript().contains("\"SlotId\":\"103000570\""));
    }

    @Test
    public void interstitialIsShownOnceCachedAndReportsClicks() {
        // Idling runs the posted load and cache callbacks, after which the ad must already have
        // been shown.
        page.showInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        TTFullScreenVideoAd ad = InterstitialAdLoader.getInstance().fullScreenAd;
        assertTrue(ad.shown);
        ad.interactionListener.onAdVideoBarClick();
        String click = lastScript();
        assertTrue(click, click.startsWith("click_ad('{") && click.contains("\"SlotId\":\"103000185\""));
        ad.downloadListener.onDownloadFinished(10, "a.apk", "Say \"hi\"");
        assertTrue(lastScript().endsWith(QUOTED_DOWNLOAD));
    }

    @Test
    public void rewardPreloadMakesItReady() {
        // setUp cleared the preload list, so readiness starts false.
        assertFalse(page.isRewardReady());
        // No idle follows, so the preload must register the reward code id synchronously.
        page.preloadRewardVideo("u1", "o1");
        assertTrue(TTAdSdk.getMediationManager().preloadedCodeIds.contains("103000369"));
        assertTrue(page.isRewardReady());
    }

    @Test
    public void rewardShowLoadsWithUidAndOptionsAndReportsRewardAndClose() {
        page.showRewardVideo("u1", "o1");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the first show before a preload only prepares", RewardAdLoader.getInstance().rewardAd);

        // This second call, with the ad now prepared, loads and shows it once the looper is idled.
        page.showRewardVideo("u1", "o1");
        shadowOf(Looper.getMainLooper()).idle();
        TTRewardVideoAd ad = RewardAdLoader.getInstance().rewardAd;
        assertTrue(ad.shown);
        Bundle extra = new Bundle();
        extra.putString("transId", "t1");
        // A valid reward sends close_ad with JSON that carries the slot, the transId from the
        // extra bundle, and the uid and options given to showRewardVideo.
        ad.interactionListener.onRewardArrived(true, 0, extra);
        String reward = lastScript();
        assertTrue(reward, reward.startsWith("close_ad('{") && reward.contains("\"SlotId\":\"103000369\"")
                && reward.contains("\"transId\":\"t1\"") && reward.contains("\"userId\":\"u1\"")
                && reward.contains("\"options\":\"o1\""));
        // Closing sends close_ad with no data.
        ad.interactionListener.onAdClose();
        assertEquals("close_ad()", lastScript());
        // The expected script is still the one from onAdClose, which is how the test sees that
        // nothing new was evaluated.
        ad.interactionListener.onRewardArrived(false, 0, extra);
        assertEquals("an invalid reward sends nothing", "close_ad()", lastScript());
        // The reward ad's download listener reports through the same doubly escaped message as the
        // banner's.
        ad.downloadListener.onInstalled("a.apk", "Say \"hi\"");
        assertTrue(lastScript().endsWith(QUOTED_DOWNLOAD));
    }

    @Test
    public void resultsAreEscapedEmptyWithoutEcpmInfoAndDroppedWithoutWebView() {
        // Single quote, backslash, newline and carriage return are each escaped, so the value
        // stays one single-quoted script literal: the newline becomes \n and the carriage return
        // \r.
        SdkBridge.getInstance().invokeCallback("lisenter_downcallback", "it's a\\b\nc\rd");
        assertEquals("lisenter_downcallback('it\\'s a\\\\b\\nc\\rd')", lastScript());
        // A null mediation manager gives an empty string argument instead of failing.
        SdkBridge.getInstance().invokeEcpmCallback("click_ad", null);
        assertEquals("click_ad('')", lastScript());

        // A fresh SdkBridge has no WebView, so the click reaches nothing and the last script is
        // still the one evaluated just before.
        SdkBridge.SingletonHolder.instance = new SdkBridge();
        page.showInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        InterstitialAdLoader.getInstance().fullScreenAd.interactionListener.onAdVideoBarClick();
        assertEquals("click_ad('')", lastScript());
    }

}
