/*
 * Central singleton linking the hosting web page, the ad SDK and the ad loaders. Requests from the
 * page side reach the bridges through the show and preload methods. Ad events come back through
 * invokeJs, invokeCallback and the two eCPM methods, which run JavaScript on webView and do
 * nothing until setWebView has supplied one. initSdk starts the SDK and races its result against a
 * 3.5-second timer; initFinished and timedOut are shared by the start callback and the timer, so
 * whichever arrives second sees the other's flag and returns without acting.
 */
package app.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.dtyx.qckj.MainActivity;

import org.json.JSONObject;

import web.WebViewHost;
import util.DeviceUtils;
import util.Logger;

public class SdkBridge {

    /**
     * Target for every JavaScript call. While it is null, every invoke method drops its call
     * without error.
     */
    public WebViewHost webView;
    /**
     * Set by either SDK start callback; the timeout checks it and stands down when it is set.
     */
    public boolean initFinished;
    /**
     * Set when the timeout fires first, which makes a late success or failure return without
     * acting.
     */
    public boolean timedOut;

    public static class SingletonHolder {
        public static SdkBridge instance = new SdkBridge();
    }

    public static SdkBridge getInstance() {
        return SingletonHolder.instance;
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        // Backslashes are doubled first so that the backslashes added for quotes and line breaks
        // are not doubled again. For example, it's becomes it\'s, and a lone \ becomes \\.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Runs a zero-argument function; for example, invokeJs("close_ad") executes close_ad().
     */
    public void invokeJs(String method) {
        if (webView != null) {
            webView.getJsExecutor().execute(method + "()");
        }
    }

    /**
     * Builds a JSON text of the shown ad's eCPM fields, each written as a string, with customData
     * embedded as a JSON object, and passes it to the named function as one quoted string
     * argument. When the manager or its show info is null, value stays empty and the function is
     * still called with ''.
     */
    public void invokeEcpmCallback(String method, MediationBaseManager manager) {
        String value = "";
        if (manager != null) {
            MediationAdEcpmInfo info = manager.getShowEcpm();
            if (info != null) {
                JSONObject extraInfo = new JSONObject(info.getCustomData());
                value = "{" + "\"SdkName\":\"" + info.getSdkName() + "\"," + "\"CustomSdkName\":\"" +
                        info.getCustomSdkName() + "\"," + "\"SlotId\":\"" + info.getSlotId() + "\"," + "\"Ecpm\":\"" +
                        info.getEcpm() + "\"," + "\"ReqBiddingType\":\"" + info.getReqBiddingType() + "\"," +
                        "\"ErrorMsg\":\"" + info.getErrorMsg() + "\"," + "\"RequestId\":\"" +
                        info.getRequestId() + "\"," + "\"RitType\":\"" + info.getRitType() + "\"," +
                        "\"AbTestId\":\"" + info.getAbTestId() + "\"," + "\"ScenarioId\":\"" +
                        info.getScenarioId() + "\"," + "\"SegmentId\":\"" + info.getSegmentId() + "\"," +
                        "\"Channel\":\"" + info.getChannel() + "\"," + "\"SubChannel\":\"" + info.getSubChannel() +
                        "\"," + "\"customData\":" + extraInfo + "}";
                Logger.log(value);
            }
        }
        if (webView != null) {
            webView.getJsExecutor().execute(method + "('" + escapeJs(value) + "')");
        }
    }

    /**
     * Sends the same payload as invokeEcpmCallback, with an extra transId string field placed
     * before customData.
     */
    public void invokeEcpmCallbackWithTransId(String method, MediationBaseManager manager, String transId) {
        String value = "";
        if (manager != null) {
            MediationAdEcpmInfo info = manager.getShowEcpm();
            if (info != null) {
                JSONObject extraInfo = new JSONObject(info.getCustomData());
                value = "{" + "\"SdkName\":\"" + info.getSdkName() + "\"," + "\"CustomSdkName\":\"" +
                        info.getCustomSdkName() + "\"," + "\"SlotId\":\"" + info.getSlotId() + "\"," + "\"Ecpm\":\"" +
                        info.getEcpm() + "\"," + "\"ReqBiddingType\":\"" + info.getReqBiddingType() + "\"," +
                        "\"ErrorMsg\":\"" + info.getErrorMsg() + "\"," + "\"RequestId\":\"" +
                        info.getRequestId() + "\"," + "\"RitType\":\"" + info.getRitType() + "\"," +
                        "\"AbTestId\":\"" + info.getAbTestId() + "\"," + "\"ScenarioId\":\"" +
                        info.getScenarioId() + "\"," + "\"SegmentId\":\"" + info.getSegmentId() + "\"," +
                        "\"Channel\":\"" + info.getChannel() + "\"," + "\"SubChannel\":\"" + info.getSubChannel() +
                        "\"," + "\"transId\":\"" + transId + "\"," + "\"customData\":" + extraInfo + "}";
                Logger.log(value);
            }
        }
        if (webView != null) {
            webView.getJsExecutor().execute(method + "('" + escapeJs(value) + "')");
        }
    }

    /**
     * Passes the String.valueOf text of any object as the single string argument, so a null obj
     * arrives as the text null.
     */
    public void invokeCallback(String method, Object obj) {
        if (webView != null) {
            webView.getJsExecutor().execute(method + "('" + escapeJs(String.valueOf(obj)) + "')");
        }
    }

    /**
     * Starts MainActivity and finishes the current activity, so back navigation does not return to
     * it.
     */
    public void openMainActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    public void preloadRewardVideo(Activity activity, String uid, String options) {
        RewardBridge.getInstance().preloadRewardVideo(activity, uid, options);
    }

    public void showInterstitial(Activity activity) {
        InterstitialBridge.getInstance().showInterstitial(activity);
    }

    public void showBanner(Activity activity, ViewGroup container) {
        BannerBridge.getInstance().showBanner(activity, container);
    }

    public void showRewardVideo(Activity activity, String uid, String options) {
        RewardBridge.getInstance().showRewardVideo(activity, uid, options);
    }

    public boolean isRewardReady() {
        return RewardBridge.getInstance().isReady();
    }

    public void setWebView(WebViewHost webView) {
        this.webView = webView;
    }

    /**
     * Configures the SDK for mediation with debug off, then starts it. Success calls
     * callback.init, while failure opens MainActivity and finishes the current activity. Whichever
     * of the start result and the 3500 ms timeout comes second returns without acting.
     */
    public void initSdk(Activity activity, SdkBridge.InitCallback callback) {
        // Each start waits afresh; flags left by an earlier start would stop both paths.
        initFinished = false;
        timedOut = false;
        TTAdSdk.init(activity, new TTAdConfig.Builder()
                .appId("5574408")
                .appName(DeviceUtils.getAppName())
                .debug(false)
                .useMediation(true)
                .build());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                initFinished = true;
                if (timedOut) {
                    return;
                }
                Logger.log("init>>success");
                callback.init();
            }

            @Override
            public void fail(int code, String msg) {
                initFinished = true;
                if (timedOut) {
                    return;
                }
                Logger.log("init>>fail:" + code + "," + msg);
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            }
        });
        // Falls back to MainActivity if the SDK has not finished initializing in time.
        // Handler() binds to the calling thread's Looper, so initSdk must run on a thread that has
        // one. The timeout then runs on that thread.
        new Handler().postDelayed(() -> onInitTimeout(activity), 3500L);
    }

    /**
     * If the SDK has already answered, the timer does nothing. Otherwise it sets timedOut before
     * leaving, so a late start callback is ignored.
     */
    private void onInitTimeout(Activity activity) {
        if (initFinished) {
            return;
        }
        Logger.log("init>>time out");
        timedOut = true;
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * Invoked only when SDK start succeeds before the timeout; the failure and timeout paths never
     * call it.
     */
    public interface InitCallback {
        void init();
    }

}
