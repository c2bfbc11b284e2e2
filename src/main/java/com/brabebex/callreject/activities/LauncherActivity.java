/*
 * Routes each launch either to IntroActivity or to MainActivity, using the "isIntroShown" flag in
 * the "intro" preferences.
 */
package com.brabebex.callreject.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class LauncherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The preferences are read on a background thread. Starting the next screen is posted back
        // to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final SharedPreferences sharedPreferences = getSharedPreferences("intro", MODE_PRIVATE);
                final Intent intent;
                if (!sharedPreferences.getBoolean("isIntroShown", false)) {
                    // The flag is stored before the intro starts, so a later launch goes straight
                    // to MainActivity even if the intro was left unfinished.
                    sharedPreferences.edit().putBoolean("isIntroShown", true).apply();

                    intent = new Intent(LauncherActivity.this, IntroActivity.class);
                } else {
                    intent = new Intent(LauncherActivity.this, MainActivity.class);
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(intent);
                        // Finishing removes the launcher from the back stack.
                        finish();
                    }
                });
            }
        }).start();
    }
}
