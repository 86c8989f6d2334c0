/*
 * Checks SplashActivity's path to MainActivity against the stub SDK start in three modes: quick
 * success, failure and no answer. setUp resets SdkBridge and the stub's static switches, which
 * would otherwise carry over between tests. Each case expects MainActivity to be started and the
 * splash to be finishing.
 */
package com.dtyx.qckj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.bridge.SdkBridge;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        SdkBridge.SingletonHolder.instance = new SdkBridge();
        TTAdSdk.failMessage = null;
        TTAdSdk.silent = false;
    }

    private static void assertOpensMainActivity(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startInTimeOpensMainActivityOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensMainActivity(splash);
        // Idling past the 3500 ms limit shows that the timeout does not start MainActivity a
        // second time after a success.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void failedStartOpensMainActivity() {
        TTAdSdk.failMessage = "no network";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensMainActivity(splash);
    }

    @Test
    public void noAnswerIn3500msOpensMainActivityALateAnswerIsIgnoredAndTheNextStartWorks() {
        TTAdSdk.silent = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 3400 ms is just under the limit, so nothing has opened yet; the next 100 ms reaches 3500
        // ms, where the timeout opens MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertOpensMainActivity(splash);
        // Answering late, both with success and with failure, must start nothing more.
        TTAdSdk.heldCallback.success();
        TTAdSdk.heldCallback.fail(1, "late");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());

        TTAdSdk.silent = false;
        // SdkBridge was not reset here, so a new splash that gets a prompt answer shows the
        // timed-out start left nothing that blocks the next one.
        SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensMainActivity(next);
    }

}
