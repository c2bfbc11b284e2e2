/*
 * A started service listens to phone state broadcasts for as long as it lives. When a call rings
 * with a known number, it shows a floating button over other apps at the position stored in the
 * chatHead preferences. Tapping the button opens a full-width list of the saved messages, and
 * picking one ends the call where the platform allows and opens a WhatsApp chat with the caller,
 * prefilled with that text. Any state other than ringing, and the service's destruction, remove
 * both overlays. The static instance lets other code ask whether the service is running.
 */
package com.brabebex.callreject.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brabebex.callreject.R;
import com.brabebex.callreject.database.PreDefinedMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs while the user has the app switched on: a ringing call shows the floating button, through
 * which a saved message rejects the call and answers the caller on WhatsApp.
 */
@SuppressLint("MissingPermission")
public class BroadCastService extends Service {

    private static BroadCastService instance;

    private WindowManager mWindowManager;
    private View whatsAppView;
    private ListView messagesView;
    /**
     * Number of the current ringing call, set before the floating view is shown and read when a
     * reply is sent.
     */
    private String incomingNumber;

    private final BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                // The state may come twice, once without the number: the view shows once, with it.
                if (number != null && whatsAppView == null) {
                    incomingNumber = number;
                    showFloatingView();
                }
            } else {
                // Idle or answered: the call no longer rings.
                removeViews();
            }
        }
    };

    public static boolean isInstanceCreated() {
        return instance != null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registered here and unregistered in onDestroy, so broadcasts arrive only while the
        // service exists.
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        registerReceiver(phoneStateReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }

    /**
     * Builds window parameters for an overlay of the given width at x, y; from Android 8 overlays
     * must use TYPE_APPLICATION_OVERLAY, earlier versions TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves
     * key input with the window underneath.
     */
    private WindowManager.LayoutParams overlayParams(int width, int x, int y) {
        int TYPE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            TYPE = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            TYPE = WindowManager.LayoutParams.TYPE_PHONE;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width,
                WindowManager.LayoutParams.WRAP_CONTENT, TYPE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.x = x;
        params.y = y;
        return params;
    }

    private void showFloatingView() {
        // The place that SetFloatingWindowParams stored.
        SharedPreferences sharedPreferences = getSharedPreferences("chatHead", MODE_PRIVATE);
        whatsAppView = LayoutInflater.from(this).inflate(R.layout.whatsapp_floating_view, null);
        whatsAppView.findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messagesView == null) {
                    showMessages();
                }
            }
        });
        // Without a stored position, chatX and chatY default to 0, 0.
        mWindowManager.addView(whatsAppView, overlayParams(WindowManager.LayoutParams.WRAP_CONTENT,
                sharedPreferences.getInt("chatX", 0), sharedPreferences.getInt("chatY", 0)));
    }

    /**
     * The texts list is the one the adapter shows, so a clicked position picks the same message.
     */
    private void showMessages() {
        final List<String> texts = new ArrayList<>();
        for (PreDefinedMessage preDefinedMessage : PreDefinedMessage.listAll(PreDefinedMessage.class)) {
            texts.add(preDefinedMessage.getMessage());
        }
        messagesView = new ListView(this);
        messagesView.setBackgroundColor(Color.WHITE);
        messagesView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, texts));
        messagesView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rejectAndReply(texts.get(position));
            }
        });
        // The list takes the full width.
        mWindowManager.addView(messagesView, overlayParams(WindowManager.LayoutParams.MATCH_PARENT, 0, 0));
    }

    private void rejectAndReply(String message) {
        // The call is ended only on Android 9 and later, where TelecomManager.endCall exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ((TelecomManager) getSystemService(TELECOM_SERVICE)).endCall();
        }
        // Both values are URL-encoded, so a message such as "Busy, call you later" is sent as
        // Busy%2C%20call%20you%20later.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone="
                + Uri.encode(incomingNumber) + "&text=" + Uri.encode(message)));
        intent.setPackage("com.whatsapp");
        // A service has no task of its own, so the activity needs a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        removeViews();
    }

    /**
     * Each view is removed only if shown and then nulled, so repeated calls, as from several idle
     * broadcasts, do nothing further.
     */
    private void removeViews() {
        if (whatsAppView != null) {
            mWindowManager.removeView(whatsAppView);
            whatsAppView = null;
        }
        if (messagesView != null) {
            mWindowManager.removeView(messagesView);
            messagesView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(phoneStateReceiver);
        removeViews();
        instance = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
