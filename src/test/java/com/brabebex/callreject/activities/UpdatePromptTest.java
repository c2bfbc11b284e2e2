/*
 * Checks MainActivity's update prompt against version_control data that each test writes to a
 * temporary file, which the database client reads on every request. Each launch points the
 * database property at that file, builds the activity, and then idles the main looper so the
 * posted database answer arrives before any dialog is inspected. With this app at version 50, a
 * live value of 50 or a missing live value shows nothing. A live value of 60 shows an optional
 * prompt when deprecated is 40, and a forced, non-cancelable prompt when deprecated is 50.
 * Dismissing the optional prompt stores a denied version in the "chatHead" preferences, so the
 * next launch with the same data stays silent.
 */
package com.brabebex.callreject.activities;

import static com.brabebex.callreject.AppTests.application;
import static com.brabebex.callreject.AppTests.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The version check of MainActivity against a database file that each test writes; this version is 50.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void forgetDatabase() {
        // Clearing the property after each test means no later test reads a file that the
        // TemporaryFolder rule has already deleted.
        System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
    }

    private ActivityController<MainActivity> startWith(String versionControl) throws IOException {
        File database = folder.newFile();
        // For example, "{\"deprecated\": 40}" makes the file {"version_control": {"deprecated":
        // 40}}.
        Files.write(database.toPath(), ("{\"version_control\": " + versionControl + "}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, database.getPath());
        // Resetting here means getLatestDialog cannot return a dialog left over from an earlier
        // launch in the same test.
        ShadowDialog.reset();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The database listener is posted to the main looper, so it and the dialog it may show run
        // only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static AlertDialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was created and then dismissed counts as absent, as does no dialog at all.
        return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    private static CharSequence title(AlertDialog dialog) {
        // The title view is looked up by the appcompat alertTitle id, so this works only for the
        // support-library AlertDialog.
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText();
    }

    @Test
    public void noDialogForThisVersionOrWithoutLive() throws IOException {
        // In the first launch live equals this version; in the second the live key is absent.
        startWith("{\"live\": 50, \"deprecated\": 40}");
        assertNull(shownDialog());
        startWith("{\"deprecated\": 40}");
        assertNull(shownDialog());
    }

    @Test
    public void optionalDialogHiddenForThisVersion() throws IOException {
        String versionControl = "{\"live\": 60, \"deprecated\": 40, \"update_info\": \"Faster replies\"}";
        startWith(versionControl);
        AlertDialog dialog = shownDialog();
        assertEquals("Faster replies", title(dialog));

        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5.0", application().getSharedPreferences("chatHead", 0).getString("theDialogDeniedVersion", null));
        // The second launch uses the same data and now reads the stored denial.
        startWith(versionControl);
        assertNull(shownDialog());
    }

    @Test
    public void forcedDialogOpensTheStoreAndReturns() throws IOException {
        ActivityController<MainActivity> controller = startWith("{\"live\": 60, \"deprecated\": 50}");
        // Drains the intent started during launch, so the intent read after the click is the
        // store's.
        nextStartedActivity();
        AlertDialog dialog = shownDialog();
        assertEquals("New Update Available", title(dialog));
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent store = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.brabebex.callreject", store.getDataString());

        // After a return from the store, resume must show the forced dialog again; the reset keeps
        // the old dialog from satisfying the check.
        ShadowDialog.reset();
        controller.pause().resume();
        assertTrue(shownDialog() != null);
    }
}
