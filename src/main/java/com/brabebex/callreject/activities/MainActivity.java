/*
 * Main screen of the app. It has a switch that starts or stops BroadCastService, two tiles that
 * open ViewMessages and SetFloatingWindowParams, and a one-time version check read from the
 * Firebase "version_control" node. Turning the switch on runs askPermission, which goes through
 * Dexter runtime permissions and then the overlay permission before startBroadcastService.
 * Settings screens report back through onActivityResult, which sets fromPermission so that
 * onResume skips its switch resync. showUpdater compares this build's number with the remote live
 * and deprecated values, and buildDialog shows either a forced or an optional update dialog. The
 * "chatHead" preferences hold the stop flag, the hidden-dialog version and the update marker.
 */
package com.brabebex.callreject.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabebex.callreject.R;
import com.brabebex.callreject.services.BroadCastService;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

@SuppressLint("NewApi")
public class MainActivity extends AppCompatActivity {

    @BindView(R.id.messages)
    ConstraintLayout messages;
    @BindView(R.id.position)
    ConstraintLayout position;
    @BindView(R.id.mySwitch)
    SwitchCompat mySwitch;

    /**
     * These request codes tell onActivityResult which settings screen has returned.
     */
    private final int OVERLAY_PERMISSION_REQ_CODE = 6676;
    private final int REQUEST_PERMISSION_SETTING = 8768;
    /**
     * fromPermission and isPermissionsPermanentlyDenied start as false by field default.
     * isPermissionsPermanentlyDenied sends the next switch-on to app settings.
     * isUserWentToPlayStore makes onResume reopen the forced dialog.
     */
    private boolean fromPermission, isPermissionsPermanentlyDenied, isUserWentToPlayStore = false;
    private SharedPreferences sharedPreferences;
    /**
     * One editor is kept for the activity's lifetime, and every put on it is followed by apply.
     */
    private SharedPreferences.Editor editor;
    private VersionControl versionControl;

    /**
     * Lint's commit check is suppressed because the editor is created here and applied later in
     * other methods.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main2);

        ButterKnife.bind(MainActivity.this);

        sharedPreferences = getSharedPreferences("chatHead", MODE_PRIVATE);
        editor = sharedPreferences.edit();


        initMainSwitch();

        // The switch starts out matching whether a service instance exists. Setting it in code
        // does not trigger the listener's actions, because the listener checks isPressed.
        if (BroadCastService.isInstanceCreated()) {
            mySwitch.setChecked(true);
        } else {
            mySwitch.setChecked(false);
        }

        boolean isPrefSet = sharedPreferences.getBoolean("isChatHeadSet", false);

        // Until "isChatHeadSet" is stored as true, every creation also opens the position setup
        // screen on top of this one.
        if (!isPrefSet) {
            Intent intent = new Intent(this, SetFloatingWindowParams.class);
            startActivity(intent);
        }

        // A single read; no listener stays attached after the data arrives.
        FirebaseDatabase.getInstance().getReference().child("version_control").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Long live = dataSnapshot.child("live").getValue(Long.class);
                Long deprecated = dataSnapshot.child("deprecated").getValue(Long.class);

                // If either number is missing, no dialog is shown. update_info may still be null;
                // buildDialog's title fallback handles that.
                if (live == null || deprecated == null) {
                    return;
                }

                String info = dataSnapshot.child("update_info").getValue(String.class);

                showUpdater(new VersionControl(live, deprecated, info));
            }

            // Read failures are ignored, so no dialog appears.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }

    private void showUpdater(final VersionControl versionControl) {
        if (versionControl == null) return;

        String ver = "5.0";

        // The int cast applies to f before the multiply: "5.0" gives (int)5.0 = 5, times 10 = 50.
        // A value such as "5.5" would also give 50.
        float f = Float.parseFloat(ver);
        long l = (int) f * 10;

        // Example with l = 50: live 50 shows nothing. Live 60 with deprecated 50 gives 2, a forced
        // dialog. Live 60 with deprecated 40 gives 1, an optional dialog. Any live other than 50,
        // including a lower one, leads to a dialog.
        if (l == versionControl.getLive()) return;

        boolean isToDeprecate = l <= versionControl.getDeprecated();
        final int result = (isToDeprecate) ? 2 : 1;

        buildDialog(versionControl, result);

    }

    private void buildDialog(final VersionControl versionControl, int result) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
        // An empty or null update_info falls back to a generic title.
        alertDialog.setTitle((TextUtils.isEmpty(versionControl.getUpdate_info()))
                ? "New Update Available" : versionControl.getUpdate_info())
                .setMessage("Please update to the latest version")
                .setIcon(R.drawable.ic_update);

        // Skipped when the activity is finishing, so no dialog is attached to a window that is
        // going away.
        if (!isFinishing()) {
            if (result == 2) {
                // Forced mode is not cancelable and has no "no" button. Back dismisses the dialog
                // and finishes the activity, so the user either updates or leaves.
                alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            arg0.dismiss();

                            finish();
                            return true;
                        }
                        return false;
                    }
                })
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Records the store trip and keeps versionControl, so onResume can
                                // show this dialog again when the user comes back.
                                isUserWentToPlayStore = true;
                                MainActivity.this.versionControl = versionControl;
                                editor.putString("versionUpdatedFrom", "5.0").apply();

                                getUserToPlayStore();
                            }
                        })
                        .setCancelable(false)
                        .show();
            } else {
                // Once "Hide" has stored "5.0", the optional dialog is no longer shown for this
                // build. "No" only dismisses it until the next check.
                String theDialogDeniedVersion = sharedPreferences.getString("theDialogDeniedVersion", "0");
                if (theDialogDeniedVersion.equals("5.0")) {
                    return;
                }

                alertDialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getUserToPlayStore();
                    }
                })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setNeutralButton("Hide", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                editor.putString("theDialogDeniedVersion", "5.0").apply();
                                dialogInterface.dismiss();
                            }
                        })
                        .show();
            }
        }
    }

    private void getUserToPlayStore() {
        boolean isThere = false;
        String packageName = getPackageName();
        String playStorePackage = "com.android.vending";

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(intent, 0);

        for (ResolveInfo resolveInfo : resInfo) {
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals(playStorePackage)) {
                //open the listing in the Play Store app if it can handle the intent
                ComponentName cn = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName,
                        resolveInfo.activityInfo.name);

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent.setComponent(cn);
                startActivity(intent);

                isThere = true;
                break;
            }
        }

        if (!isThere) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            startActivity(intent); //in case play store isn't available
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Skipped on the resume right after a permission screen has returned. Otherwise the switch
        // is resynced with the service 300 ms after resuming.
        if (!fromPermission) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (BroadCastService.isInstanceCreated()) {
                        mySwitch.setChecked(true);
                    } else {
                        mySwitch.setChecked(false);
                    }
                }
            }, 300);
        }
        // Cleared on every resume, so the skip applies only to the single resume after a settings
        // screen.
        fromPermission = false;

        if (isUserWentToPlayStore) {
            // The marker was written with "5.0" just before leaving for the store. On return, if
            // versionControl is set, the forced dialog opens again.
            String versionUpdatedFrom = sharedPreferences.getString("versionUpdatedFrom", "0");

            if ("5.0".equals(versionUpdatedFrom)) {
                if (versionControl != null) {
                    buildDialog(versionControl, 2);
                    return;
                }
            }
        }
    }

    private void initMainSwitch() {
        mySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only user touches act here. The setChecked calls in onCreate, onResume and
                // onActivityResult neither start nor stop the service.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        askPermission();
                    } else {
                        stopService(new Intent(MainActivity.this, BroadCastService.class));
                        Toast.makeText(MainActivity.this, "App stopped", Toast.LENGTH_SHORT).show();
                        editor.putBoolean("isUserStoppedService", true).apply();
                    }
                }
            }
        });
    }

    private void askPermission() {
        // Below Android M there are no runtime permissions, so the service starts directly. On M
        // and later, all three permissions must be granted and overlay drawing allowed before the
        // service starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isPermissionsPermanentlyDenied) {
                Dexter.withActivity(MainActivity.this)
                        .withPermissions(Manifest.permission.CALL_PHONE,
                                Manifest.permission.READ_CONTACTS,
                                Manifest.permission.READ_PHONE_STATE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    if (!Settings.canDrawOverlays(MainActivity.this)) {
                                        Toast.makeText(MainActivity.this, "Please give permission to draw over other apps", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                                        // The outcome arrives in onActivityResult under
                                        // OVERLAY_PERMISSION_REQ_CODE, where the overlay check
                                        // runs again.
                                        startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
                                    } else {
                                        editor.putBoolean("isUserStoppedService", false).apply();
                                        startBroadcastService();

                                        Toast.makeText(MainActivity.this, "App running", Toast.LENGTH_SHORT).show();
                                    }

                                    // check for permanent denial of any permission
                                } else if (report.isAnyPermissionPermanentlyDenied()) {
                                    Toast.makeText(MainActivity.this, "You need to give required permission to run the app", Toast.LENGTH_SHORT).show();
                                    // After a permanent denial, the next switch-on opens the app's
                                    // settings page instead of asking again.
                                    isPermissionsPermanentlyDenied = true;
                                } else {
                                    Toast.makeText(MainActivity.this, "You need to give required permission to run the app", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continues straight to the system prompt without showing a custom
                                // rationale.
                                token.continuePermissionRequest();
                            }
                        })
                        .check();
            } else {
                //go to app info
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                // When the user returns, onActivityResult clears the denial flag and calls
                // askPermission again to recheck.
                startActivityForResult(intent, REQUEST_PERMISSION_SETTING);

                Toast.makeText(MainActivity.this, "Please give the permissions yourself", Toast.LENGTH_SHORT).show();
            }
        } else {
            editor.putBoolean("isUserStoppedService", false).apply();
            startBroadcastService();

            Toast.makeText(MainActivity.this, "App running", Toast.LENGTH_SHORT).show();
        }
    }

    private void startBroadcastService() {
        Intent intent = new Intent(this, BroadCastService.class);
        startService(intent);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            fromPermission = true;

            // The overlay check runs after 1000 ms on Android O and later, and with no delay
            // before O.
            long delay = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                delay = 1000;
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Settings.canDrawOverlays(getApplicationContext())) {
                        editor.putBoolean("isUserStoppedService", false).apply();
                        startBroadcastService();

                        Toast.makeText(getBaseContext(), "App running", Toast.LENGTH_SHORT).show();
                    } else {
                        // Reset in code, so the listener's stop branch does not run.
                        mySwitch.setChecked(false);
                        Toast.makeText(MainActivity.this, "You need to give Draw Overlay permission to run the app", Toast.LENGTH_SHORT).show();
                    }
                }
            }, delay);
        } else if (requestCode == REQUEST_PERMISSION_SETTING) {
            isPermissionsPermanentlyDenied = false;
            // Stops onResume from resyncing the switch while the permission check is repeated.
            fromPermission = true;

            askPermission();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Butter Knife binds both tiles to this method, which picks the screen to open from the
     * clicked view's id.
     */
    @OnClick({R.id.messages, R.id.position})
    public void onViewClicked(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.messages:
                intent = new Intent(this, ViewMessages.class);
                startActivity(intent);
                break;

            case R.id.position:
                intent = new Intent(this, SetFloatingWindowParams.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Holds the remote live and deprecated numbers, which are compared against showUpdater's ×10
     * build number, plus optional title text for the dialog.
     */
    private class VersionControl {
        private long live, deprecated;
        private String update_info;

        private VersionControl(long live, long deprecated, String update_info) {
            this.live = live;
            this.deprecated = deprecated;
            this.update_info = update_info;
        }

        private long getLive() {
            return live;
        }

        private long getDeprecated() {
            return deprecated;
        }

        private String getUpdate_info() {
            return update_info;
        }
    }
}
