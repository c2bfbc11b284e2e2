package com.brabebex.callreject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.brabebex.callreject.activities.LauncherActivity;
import com.karumi.dexter.DexterActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the tests share: the started screens, and the user's answer to Dexter's permission request.
 */
public final class AppTests {

    private AppTests() {
    }

    public static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what the main thread has queued, then takes the next activity started. */
    public static Intent nextStartedActivity() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(application()).getNextStartedActivity();
    }

    /** Starts the app at LauncherActivity and waits for the screen that it opens from a thread of its own. */
    public static Intent launch() throws InterruptedException {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        for (int i = 0; i < 100; i++) {
            Intent started = nextStartedActivity();
            if (started != null) {
                assertTrue(launcher.isFinishing());
                return started;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("LauncherActivity started nothing");
    }

    /** The views shown over other apps, oldest first. */
    public static List<View> overlays() {
        List<View> overlays = new ArrayList<>();
        WindowManager windowManager = (WindowManager) application().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                overlays.add(view);
            }
        }
        return overlays;
    }

    /** Opens the DexterActivity just started and answers its request for every permission. */
    public static void answerPermissions(boolean granted) {
        Intent intent = nextStartedActivity();
        assertEquals(DexterActivity.class.getName(), intent.getComponent().getClassName());
        if (granted) {
            shadowOf(application()).grantPermissions(Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        }
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, intent).setup().get();
        if (!granted) {
            ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
