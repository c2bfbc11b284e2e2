/*
 * Feeds BroadCastService phone-state broadcasts carrying a caller number, and inspects the views
 * it adds as overlays. When the phone rings, a button appears at the chatX/chatY position saved in
 * the "chatHead" preferences. Clicking the button adds a list of the saved PreDefinedMessage rows.
 * Picking a row starts a WhatsApp view intent carrying the caller's number and that text, and
 * removes every overlay. An idle state removes the button, and so does destroying the service,
 * after which ringing adds nothing.
 */
package com.brabebex.callreject.services;

import static com.brabebex.callreject.AppTests.application;
import static com.brabebex.callreject.AppTests.nextStartedActivity;
import static com.brabebex.callreject.AppTests.overlays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.ListView;

import com.brabebex.callreject.database.PreDefinedMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class BroadCastServiceTest {

    private ServiceController<BroadCastService> service;

    @Before
    public void startService() {
        // As MainActivity starts it.
        service = Robolectric.buildService(BroadCastService.class, new Intent(application(), BroadCastService.class))
                .create().startCommand(0, 1);
    }

    private static void phoneState(String state) {
        application().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+15551234567"));
        // Draining one started intent per broadcast means later nextStartedActivity calls see only
        // the intent the test is checking.
        nextStartedActivity();
    }

    @Test
    public void aPickedMessageRejectsTheCallAndRepliesOnWhatsApp() {
        new PreDefinedMessage("Busy, call you later").save();
        new PreDefinedMessage("In a meeting").save();
        // A negative chatY is kept as stored; the layout params below must carry -60 unchanged.
        application().getSharedPreferences("chatHead", 0).edit().putInt("chatX", 40).putInt("chatY", -60).apply();
        assertTrue(BroadCastService.isInstanceCreated());

        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlays().get(0).getLayoutParams();
        assertEquals(40, params.x);
        assertEquals(-60, params.y);

        overlays().get(0).performClick();
        ListView messages = (ListView) overlays().get(1);
        assertEquals(2, messages.getAdapter().getCount());
        // Position 1 is the second saved message, so the order in which the messages were saved
        // decides which text is sent.
        messages.performItemClick(null, 1, 1);
        Intent reply = nextStartedActivity();
        assertEquals("com.whatsapp", reply.getPackage());
        assertEquals(Intent.ACTION_VIEW, reply.getAction());
        Uri chat = reply.getData();
        assertEquals("+15551234567", chat.getQueryParameter("phone"));
        assertEquals("In a meeting", chat.getQueryParameter("text"));
        assertTrue(overlays().isEmpty());
        // Destroying the service keeps its instance from outlasting this test.
        service.destroy();
    }

    @Test
    public void theButtonGoesWhenTheCallEndsOrTheServiceStops() {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertEquals(1, overlays().size());
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        assertTrue(overlays().isEmpty());
        // phoneState already drained one intent, so this confirms that the idle state started no
        // second activity.
        assertNull(nextStartedActivity());

        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        service.destroy();
        assertFalse(BroadCastService.isInstanceCreated());
        assertTrue(overlays().isEmpty());
        // Once destroyed, the service no longer reacts to a ringing broadcast.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertTrue(overlays().isEmpty());
    }
}
