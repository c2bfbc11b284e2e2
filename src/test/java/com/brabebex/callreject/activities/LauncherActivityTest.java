package com.brabebex.callreject.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void firstLaunchOpensIntroThenMain() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(IntroActivity.class.getName(), launch().getComponent().getClassName());
        assertTrue(context.getSharedPreferences("intro", Context.MODE_PRIVATE).getBoolean("isIntroShown", false));
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    private Intent launch() throws InterruptedException {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowApplication application = Shadows.shadowOf(launcher.getApplication());
        for (int i = 0; i < 100; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent started = application.getNextStartedActivity();
            if (started != null) {
                assertTrue(launcher.isFinishing());
                return started;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("LauncherActivity started nothing");
    }
}
