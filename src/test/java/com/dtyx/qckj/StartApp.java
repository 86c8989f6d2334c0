/*
 * Resolves the launcher activity from the manifest and runs it until its posted work is done. It
 * then builds MainActivity from the intent the launcher started and prints what is in front and
 * which page it loaded.
 */
package com.dtyx.qckj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here, as a launcher would. Run by the README's start
 * command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dtyx.qckj");
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // Building from the launcher's own intent keeps whatever it passed to MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Launcher " + launcher.getLocalClassName() + " finished: " + launcher.isFinishing());
        System.out.println("In front: " + main.getLocalClassName() + ", page: " + shadowOf(main.webView).getLastLoadedUrl());
    }

}
