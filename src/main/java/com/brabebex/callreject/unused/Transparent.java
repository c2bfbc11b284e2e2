/*
 * Activity that shows over the lock screen and turns the screen on when created, then closes
 * itself when a broadcast with action "transparent" arrives. The receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.brabebex.callreject.unused;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;

import com.brabebex.callreject.R;

public class Transparent extends AppCompatActivity {

    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * setShowWhenLocked and setTurnScreenOn need API level 27, which this annotation marks.
     */
    @RequiresApi(api = Build.VERSION_CODES.O_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent);
        setShowWhenLocked(true);
        setTurnScreenOn(true);
        // Any broadcast with this action string finishes the activity, whoever sends it.
        registerReceiver(finishReceiver, new IntentFilter("transparent"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(finishReceiver);
    }

}
