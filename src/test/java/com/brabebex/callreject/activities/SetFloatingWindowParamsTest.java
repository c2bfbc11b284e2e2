/*
 * Exercises the screen that places the floating view. Setup grants the overlay and runtime
 * permissions so the view appears as an overlay. OK stores its window x and y in the chatHead
 * preferences and closes the screen. Pausing removes the overlay, and resuming brings it back once
 * the overlay grant returns. A drag moves the view by the finger's offset, and release snaps it to
 * one of the anchors around the screen centre.
 */
package com.brabebex.callreject.activities;

import static com.brabebex.callreject.AppTests.answerPermissions;
import static com.brabebex.callreject.AppTests.application;
import static com.brabebex.callreject.AppTests.nextStartedActivity;
import static com.brabebex.callreject.AppTests.overlays;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetFloatingWindowParamsTest {

    private ActivityController<SetFloatingWindowParams> controller;
    private SetFloatingWindowParams activity;
    private View floating;

    @Before
    public void showFloatingView() {
        ShadowSettings.setCanDrawOverlays(true);
        controller = Robolectric.buildActivity(SetFloatingWindowParams.class).setup();
        activity = controller.get();
        answerPermissions(true);
        // The first overlay is the floating view.
        floating = overlays().get(0);
    }

    private WindowManager.LayoutParams params() {
        return (WindowManager.LayoutParams) floating.getLayoutParams();
    }

    /**
     * Sends a single-pointer event with the same down and event time to the floating view.
     */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        floating.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void okStoresTheFloatingViewsPosition() {
        assertEquals(View.VISIBLE, activity.okBtn.getVisibility());
        assertNotNull("the eight anchor squares", activity.findViewById(107));

        activity.okBtn.performClick();
        SharedPreferences chatHead = application().getSharedPreferences("chatHead", 0);
        assertTrue(chatHead.getBoolean("isChatHeadSet", false));
        assertEquals(params().x, chatHead.getInt("chatX", 1));
        assertEquals(params().y, chatHead.getInt("chatY", 1));
        assertEquals("Position set!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingAndComingBackShowsTheFloatingViewAgain() {
        controller.pause();
        assertTrue(overlays().isEmpty());
        // Back without the overlay grant: the overlay settings screen opens and pauses this one.
        ShadowSettings.setCanDrawOverlays(false);
        controller.resume();
        Intent overlaySettings = nextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlaySettings.getAction());
        controller.pause();
        ShadowSettings.setCanDrawOverlays(true);
        // The settings result arrives while paused, as it would on a device, before resume shows
        // the view again.
        shadowOf(activity).receiveResult(overlaySettings, Activity.RESULT_OK, null);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, overlays().size());
    }

    @Test
    public void dragMovesTheViewAndReleaseSnapsToTheNearestAnchorOfItsQuadrant() {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int w = dm.widthPixels, h = dm.heightPixels, cx = w / 2, cy = h / 2;
        // Anchors sit ax and ay from the origin; with w = 1080 and h = 1920, w / 100 * 20 is 200,
        // so cx = 540, cy = 960, ax = 340 and ay = 760. Both offsets use the width.
        int ax = cx - (w / 100) * 20, ay = cy - (w / 100) * 20;
        // A release point near each quadrant's three anchors, then the params of that anchor.
        int[][] cases = {
                {5, cy - 5, -ax, 0}, {5, 5, -ax, -ay}, {cx - 5, 5, 0, -ay},
                {cx + 5, 5, 0, -ay}, {w - 5, 5, ax, -ay}, {w - 5, cy - 5, ax, 0},
                {w - 5, cy + 5, ax, 0}, {w - 5, h - 5, ax, ay}, {cx + 5, h - 5, 0, ay},
                {cx - 5, h - 5, 0, ay}, {5, h - 5, -ax, ay}, {5, cy + 5, -ax, 0}};
        for (int[] release : cases) {
            // The view starts each case where the previous release left it.
            int startX = params().x, startY = params().y;
            touch(MotionEvent.ACTION_DOWN, cx, cy);
            touch(MotionEvent.ACTION_MOVE, release[0], release[1]);
            // During the move, params follow the finger's offset from the down point: with startX
            // = 340, a move from cx = 540 to 5 gives x = 340 - 535 = -195.
            assertArrayEquals(new int[]{startX + release[0] - cx, startY + release[1] - cy}, new int[]{params().x, params().y});
            touch(MotionEvent.ACTION_UP, release[0], release[1]);
            // After release, the params equal the anchor of the quadrant holding the release
            // point, whatever the starting position.
            assertArrayEquals(new int[]{release[2], release[3]}, new int[]{params().x, params().y});
        }
    }
}
