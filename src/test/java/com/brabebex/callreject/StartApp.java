package com.brabebex.callreject;

import static com.brabebex.callreject.AppTests.nextStartedActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabebex.callreject.activities.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric as a user would: LauncherActivity, then each screen of the app
 * that the current one starts, and prints the screen reached with its visible texts (and those of
 * a dialog over it). The system property "launches" (1 unless set) says how often the app is
 * started. The README's start command runs it; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        for (int launch = Integer.getInteger("launches", 1); launch > 0; launch--) {
            Activity screen = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            // LauncherActivity routes from a thread of its own: wait for it, then follow the app's screens.
            for (int wait = 0; wait < 250; wait++) {
                Intent next = nextStartedActivity();
                if (next != null && next.getComponent() != null
                        && next.getComponent().getClassName().startsWith("com.brabebex.callreject.")) {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    screen = Robolectric.buildActivity(type, next).setup().get();
                } else if (!(screen instanceof LauncherActivity)) {
                    break;
                }
                Thread.sleep(20);
            }
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            printTexts(screen.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog:");
                printTexts(dialog.getWindow().getDecorView());
            }
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
