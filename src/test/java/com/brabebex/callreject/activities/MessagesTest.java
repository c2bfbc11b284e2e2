/*
 * Tests the saved-message screens against the Sugar ORM table. AddMessages refuses empty text, and
 * saves a new row or updates the one whose id arrives in the dbId extra. ViewMessages lists the
 * rows' texts, opens a tapped row for editing and reloads after a RESULT_OK. save fills the text
 * field and presses the confirm menu item on a freshly built AddMessages.
 */
package com.brabebex.callreject.activities;

import static com.brabebex.callreject.AppTests.application;
import static com.brabebex.callreject.AppTests.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;

import com.brabebex.callreject.R;
import com.brabebex.callreject.database.PreDefinedMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Every stored row, in the order listAll returns them.
     */
    private static List<PreDefinedMessage> saved() {
        return PreDefinedMessage.listAll(PreDefinedMessage.class);
    }

    private static AddMessages save(Intent intent, String text) {
        AddMessages activity = Robolectric.buildActivity(AddMessages.class, intent).setup().get();
        activity.editText.setText(text);
        shadowOf(activity).clickMenuItem(R.id.correct_action);
        return activity;
    }

    @Test
    public void addMessagesSavesANewMessageOrUpdatesTheEditedOne() {
        Intent add = new Intent(application(), AddMessages.class);
        // Empty text: an error on the field, no row, and the screen stays open.
        AddMessages activity = save(add, "");
        assertEquals("Enter message", activity.editText.getError());
        assertTrue(saved().isEmpty());
        assertFalse(activity.isFinishing());

        activity = save(add, "Busy, call you later");
        assertEquals("Add message", activity.getSupportActionBar().getTitle());
        assertEquals("Busy, call you later", saved().get(0).getMessage());
        assertEquals("New Message Added", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // A copy of the add intent carrying the new row's id turns AddMessages into edit mode.
        Intent edit = new Intent(add).putExtra("dbId", (long) saved().get(0).getId());
        activity = Robolectric.buildActivity(AddMessages.class, edit).setup().get();
        assertEquals("Edit message", activity.getSupportActionBar().getTitle());
        assertEquals("Busy, call you later", activity.editText.getText().toString());
        save(edit, "In a meeting");
        // Editing replaces the text in place instead of adding a second row.
        assertEquals(1, saved().size());
        assertEquals("In a meeting", saved().get(0).getMessage());
    }

    @Test
    public void viewMessagesListsTheMessagesAndOpensThemInAddMessages() {
        new PreDefinedMessage("Busy, call you later").save();
        new PreDefinedMessage("In a meeting").save();
        ViewMessages activity = Robolectric.buildActivity(ViewMessages.class).setup().get();
        ListAdapter list = activity.listView.getAdapter();
        assertEquals(2, list.getCount());
        // Adapter items are the message strings; the test expects saving order.
        assertEquals("In a meeting", list.getItem(1));

        // Position 1 is the second row, so its id is the one expected in dbId.
        activity.listView.performItemClick(null, 1, 1);
        Intent edit = nextStartedActivity();
        assertEquals(AddMessages.class.getName(), edit.getComponent().getClassName());
        assertEquals((long) saved().get(1).getId(), edit.getLongExtra("dbId", -6));

        // A row saved behind the activity's back shows up only because RESULT_OK triggers a
        // reload: 2 rows become 3.
        new PreDefinedMessage("Driving").save();
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent());
        assertEquals(3, activity.listView.getAdapter().getCount());

        activity.findViewById(R.id.addBtn).performClick();
        Intent add = nextStartedActivity();
        assertEquals(AddMessages.class.getName(), add.getComponent().getClassName());
        // The add button opens AddMessages without an id, so it creates rather than edits.
        assertFalse(add.hasExtra("dbId"));
    }
}
