/*
 * Drives MainActivity through Robolectric. The floating-window position screen opens on start
 * until the chatHead preferences say it is set, and the rows open their screens. The switch starts
 * or stops BroadCastService only after the overlay grant and the runtime permissions, with a toast
 * for each outcome. start rebuilds the activity and lets the delayed switch sync run, so each test
 * begins from a resumed screen.
 */
package com.brabebex.callreject.activities;

import static com.brabebex.callreject.AppTests.answerPermissions;
import static com.brabebex.callreject.AppTests.application;
import static com.brabebex.callreject.AppTests.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.brabebex.callreject.R;
import com.brabebex.callreject.services.BroadCastService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so a test can pause and resume the last started activity.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The switch is synced with the service 300 ms after resuming, before any tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller.get();
    }

    /**
     * The click is wrapped in the pressed state, as a finger tap would have it.
     */
    private static void tap(View view) {
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    @Test
    public void mainScreenOpensPositionUntilSetAndRowsOpenTheirScreens() {
        MainActivity activity = start();
        // No isChatHeadSet yet, so starting opens the position screen first.
        assertEquals(SetFloatingWindowParams.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertFalse(activity.mySwitch.isChecked());

        activity.findViewById(R.id.messages).performClick();
        assertEquals(ViewMessages.class.getName(), nextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.position).performClick();
        assertEquals(SetFloatingWindowParams.class.getName(), nextStartedActivity().getComponent().getClassName());

        // With the position marked set, a fresh start opens nothing.
        application().getSharedPreferences("chatHead", 0).edit().putBoolean("isChatHeadSet", true).apply();
        start();
        assertNull(nextStartedActivity());
    }

    @Test
    public void switchStartsAndStopsTheService() {
        // Overlay permission granted up front, so only the runtime permissions stand between the
        // tap and the service.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = start();
        // Consumes the position screen that start opens.
        nextStartedActivity();

        tap(activity.mySwitch);
        answerPermissions(true);
        assertEquals(BroadCastService.class.getName(), shadowOf(application()).getNextStartedService().getComponent().getClassName());
        assertEquals("App running", ShadowToast.getTextOfLatestToast());
        tap(activity.mySwitch);
        assertEquals(BroadCastService.class.getName(), shadowOf(application()).getNextStoppedService().getComponent().getClassName());
        assertEquals("App stopped", ShadowToast.getTextOfLatestToast());
        // Stopping by the switch records that the user stopped the service.
        assertTrue(application().getSharedPreferences("chatHead", 0).getBoolean("isUserStoppedService", false));
    }

    @Test
    public void switchWithoutOverlayOrPermissionsLeavesTheServiceStopped() {
        MainActivity activity = start();
        nextStartedActivity();

        tap(activity.mySwitch);
        answerPermissions(true);
        // Permissions given but no overlay grant: the overlay settings screen opens, and a
        // cancelled return unchecks the switch.
        Intent overlaySettings = nextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlaySettings.getAction());
        shadowOf(activity).receiveResult(overlaySettings, Activity.RESULT_CANCELED, null);
        // Runs what the result queued before the switch is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.mySwitch.isChecked());
        assertEquals("You need to give Draw Overlay permission to run the app", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(application()).getNextStartedService());

        activity = start();
        nextStartedActivity();
        // CALL_PHONE denied, then every requested permission refused in Dexter's dialog.
        shadowOf(application()).denyPermissions(android.Manifest.permission.CALL_PHONE);
        tap(activity.mySwitch);
        answerPermissions(false);
        assertEquals("You need to give required permission to run the app", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(application()).getNextStartedService());

        // Denied for good: once the permission screen has gone, the next tap opens the app's settings.
        controller.pause().resume();
        // Same one-second idle as in start, after the resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(activity.mySwitch);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStartedActivity().getAction());
    }
}
