/*
 * Launches the app twice: the first launch opens IntroActivity and records isIntroShown in the
 * intro preferences, so the second opens MainActivity.
 */
package com.brabebex.callreject.activities;

import static com.brabebex.callreject.AppTests.application;
import static com.brabebex.callreject.AppTests.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void firstLaunchOpensIntroThenMain() throws InterruptedException {
        // launch waits for the screen that LauncherActivity starts from its own thread.
        assertEquals(IntroActivity.class.getName(), launch().getComponent().getClassName());
        assertTrue(application().getSharedPreferences("intro", Context.MODE_PRIVATE).getBoolean("isIntroShown", false));
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
