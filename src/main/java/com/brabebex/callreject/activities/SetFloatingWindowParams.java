/*
 * Lets the user place a draggable overlay window and save where it sits. On resume, askPermission
 * requests the call, contacts and phone-state permissions through Dexter, then the draw-over-apps
 * permission, sending the user to system settings and back through onActivityResult when needed.
 * Once all are held, createFloatingView adds the overlay through WindowManager and lays eight
 * square images into root. The overlay's LayoutParams in params are moved by dragging and snapped
 * on release, and the OK button writes their x and y to the "chatHead" preferences and closes the
 * screen. fromPermission ties these steps together: permission callbacks and results set it so
 * onResume does not ask again, and onPause clears it while removing the overlay.
 */
package com.brabebex.callreject.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabebex.callreject.R;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

/**
 * Settings.canDrawOverlays is API 23 and up; askPermission's SDK check means the overlay request,
 * and so the canDrawOverlays call in onActivityResult, is only reached on those versions.
 */
@SuppressLint("NewApi")
public class SetFloatingWindowParams extends AppCompatActivity {

    @BindView(R.id.okBtn)
    AppCompatButton okBtn;
    @BindView(R.id.enableBtn)
    AppCompatButton enableBtn;


    /**
     * Matched in onActivityResult to recognise the return from the draw-over-apps settings screen.
     */
    private int OVERLAY_PERMISSION_REQ_CODE = 6677;
    /**
     * Null until createFloatingView runs; after that the touch listener moves the overlay by
     * changing these x and y values, and okBtn saves them.
     */
    private WindowManager.LayoutParams params;
    private View whatsAppView;
    @BindView(R.id.textView2)
    TextView textView2;
    /**
     * Matched in onActivityResult to recognise the return from the app details settings screen.
     */
    private int REQUEST_PERMISSION_SETTING = 8768;
    /**
     * Once Dexter reports a permanent denial this flips askPermission to opening the app details
     * screen instead of asking; that screen's result clears it again.
     */
    private boolean isPermissionsPermanentlyDenied;
    @BindView(R.id.root)
    ConstraintLayout root;
    /**
     * Raw screen point of the last release, written in ACTION_UP before getDistance reads it.
     */
    private float currentX;
    private float currentY;
    private WindowManager mWindowManager;
    /**
     * When true, onResume skips askPermission; onPause resets it, so only a resume that follows a
     * permission step without a pause in between is skipped.
     */
    private boolean fromPermission;
    /**
     * Built when the activity is constructed on the main thread, so its delayed runnables run
     * there and may touch views.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_floating_uiparams);
        ButterKnife.bind(this);
        // Records one view of this screen with Answers each time the activity is created.
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("User Viewed SetFloatingWindowParams activity!")
                .putContentType("SetFloatingWindowParams")
                .putContentId("activity-4"));

    }

    /**
     * Runs the permission chain and, at its end, shows the overlay; it is called from onResume,
     * from enableBtn and after returning from app settings.
     */
    private void askPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isPermissionsPermanentlyDenied) {
                // All three permissions are asked in one request; the listener below sees one
                // report for the whole set.
                Dexter.withActivity(this).withPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                /* check if all permissions are granted */
                                if (report.areAllPermissionsGranted()) {

                                    // Set in every branch so the resume that follows the
                                    // permission dialog does not start another request.
                                    fromPermission = true;
                                    // Runtime permissions alone are not enough; drawing over other
                                    // apps needs this separate grant, given on a system settings
                                    // screen.
                                    if (!Settings.canDrawOverlays(SetFloatingWindowParams.this)) {
                                        Toast.makeText(SetFloatingWindowParams.this, "Please give permission to draw over other apps", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(
                                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                                Uri.parse("package:" + getPackageName()));
                                        // The outcome comes back through onActivityResult with
                                        // OVERLAY_PERMISSION_REQ_CODE, not through this listener.
                                        startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
                                    } else {
                                        okBtn.setVisibility(View.VISIBLE);
                                        enableBtn.setVisibility(View.GONE);
                                        createFloatingView();
                                    }
                                } else if (report.isAnyPermissionPermanentlyDenied()) {
                                    Toast.makeText(SetFloatingWindowParams.this, "You need to give required permission to run the app", Toast.LENGTH_SHORT).show();
                                    fromPermission = true;
                                    isPermissionsPermanentlyDenied = true;
                                } else {
                                    fromPermission = true;
                                    okBtn.setVisibility(View.GONE);
                                    enableBtn.setVisibility(View.VISIBLE);
                                    Toast.makeText(SetFloatingWindowParams.this, "You need to give required permission to run the app", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continues straight to the system dialog without showing the user
                                // any explanation first.
                                token.continuePermissionRequest();
                            }
                        }).check();
            } else {
                // Dexter cannot ask again after a permanent denial, so the user is sent to this
                // app's details screen to grant them by hand.
                Toast.makeText(SetFloatingWindowParams.this, "Please give the permissions yourself", Toast.LENGTH_SHORT).show();
                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(i, REQUEST_PERMISSION_SETTING);
            }
        } else {
            // Below API 23 permissions are granted at install and no overlay grant exists to
            // check, so the overlay is shown straight away.
            createFloatingView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        fromPermission = false;
        // Cancels a pending overlay check from onActivityResult so it cannot act on views while
        // the activity is paused.
        handler.removeCallbacksAndMessages(null);
        // mWindowManager is set by createFloatingView and cleared once its overlay is removed here.
        // The overlay is added again when the flow reaches createFloatingView.
        if (mWindowManager != null) {
            mWindowManager.removeView(whatsAppView);
            mWindowManager = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume and sets fromPermission, so returning from a
        // settings screen does not trigger a second request here.
        if (!fromPermission) {
            askPermission();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        // Also sets fromPermission so the onResume that follows this result skips askPermission.
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            fromPermission = true;
            int delay = 0;
            // On API 26 and up, canDrawOverlays is checked after a 1000 ms delay; below that, on
            // the next message. A pause before then cancels it, and the next resume asks again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                delay = 1000;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Grant allowed: show OK and the overlay; refused: show enableBtn so the user
                    // can go through the chain again.
                    if (Settings.canDrawOverlays(getApplicationContext())) {
                        okBtn.setVisibility(View.VISIBLE);
                        enableBtn.setVisibility(View.GONE);
                        createFloatingView();
                    } else {
                        okBtn.setVisibility(View.GONE);
                        enableBtn.setVisibility(View.VISIBLE);
                        Toast.makeText(SetFloatingWindowParams.this, "You need to give Draw Overlay permission to run the option", Toast.LENGTH_SHORT).show();
                    }
                }
            }, delay);
        } else if (requestCode == REQUEST_PERMISSION_SETTING) {
            // Returning from app details clears the permanent-denial flag and asks again, so
            // permissions granted there are picked up through the normal path.
            isPermissionsPermanentlyDenied = false;
            fromPermission = true;
            askPermission();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Adds the overlay window, sets up drag and snap, and places the marker squares; it assumes
     * the overlay permission is already held.
     */
    private void createFloatingView() {

        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        int TYPE;
        // API 26 and up require TYPE_APPLICATION_OVERLAY for windows drawn over other apps; older
        // versions use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            TYPE = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            TYPE = WindowManager.LayoutParams.TYPE_PHONE;
        }

        DisplayMetrics dm = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        // Snap geometry from the screen size, for example 1080x1920: decX = (1080/100)*20 = 200
        // (integer division drops remainders first), ONE_X2 = 540 and ONE_Y2 = 960 split the
        // quadrants, and the snap offsets become ONE_X3 = 540-200 = 340 and ONE_Y3 = 960-200 =
        // 760.
        final int OFFSET = 0;
        final int ONE_Y = OFFSET;
        final int CORNER3_Y = dm.heightPixels;
        final int ONE_Y2 = CORNER3_Y / 2;
        final int ONE_X = OFFSET;
        final int CORNER2_X = dm.widthPixels;
        int decX = (CORNER2_X/100) * 20;
        final int ONE_X2 = CORNER2_X / 2;
        final int ONE_Y3 = ONE_Y2 - decX;
        final int TWO_Y2 = ONE_Y3;
        final int THREE_Y2 = TWO_Y2;
        final int ONE_X3 = ONE_X2 - decX;
        final int TWO_X2 = ONE_X3;
        final int THREE_X2 = TWO_X2;

        // Inflated with no parent, so the window size comes from the WRAP_CONTENT values in params
        // instead of layout attributes on the root.
        whatsAppView = LayoutInflater.from(this).inflate(R.layout.whatsapp_floating_view, null);

        // FLAG_NOT_FOCUSABLE keeps key input and focus out of the overlay so the window underneath
        // still receives them.
        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                TYPE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

        final SharedPreferences sharedPreferences = getSharedPreferences("chatHead",MODE_PRIVATE);
        // A saved position from an earlier OK press wins; otherwise the overlay starts at
        // (-ONE_X3, 0), which is one of the snap targets.
        params.x = sharedPreferences.getInt("chatX", -ONE_X3);
        params.y = sharedPreferences.getInt("chatY", ONE_Y);

        if (whatsAppView.getWindowToken() != null) {
            mWindowManager.removeView(whatsAppView);
        }
        mWindowManager.addView(whatsAppView, params);

        // Drag and snap: DOWN records the start, MOVE shifts params by the finger's travel, UP
        // snaps to a target; each change is pushed to the window with updateViewLayout.
        whatsAppView.findViewById(R.id.root).setOnTouchListener(new View.OnTouchListener() {
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //remember the initial position.
                        initialX = params.x;
                        initialY = params.y;

                        //get the touch location
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();

                        return true;
                    case MotionEvent.ACTION_UP:

                        // snap to the nearest of the three anchor points of the quadrant the view was released in
                        currentX = event.getRawX();
                        currentY = event.getRawY();
                        // Quadrant tests use strict comparisons, so a release exactly on the
                        // centre line matches no branch and the overlay keeps its dragged
                        // position.
                        if (currentX < ONE_X2 && currentY < ONE_Y2) {
                            float one = getDistance(ONE_X, ONE_Y2);
                            float two = getDistance(ONE_X, ONE_Y);
                            float three = getDistance(ONE_X2, ONE_Y);
                            // Picks the nearest of three reference points; a tie keeps the earlier
                            // one. Example with 1080x1920 and release at (100,100): one ≈ 866 to
                            // (0,960), two ≈ 141 to (0,0), three ≈ 451 to (540,0), so value
                            // becomes 2 and params become (-340,-760).
                            int value = 1;
                            if (one > two) {
                                one = two;
                                value = 2;
                            }
                            if (one > three) {
                                value = 3;
                            }
                            // Each value maps to one of eight offsets built from ±ONE_X3, ±ONE_Y3
                            // and 0, so every snap lands on a corner or an edge midpoint of that
                            // set.
                            if (value == 1) {
                                params.x = -ONE_X3;
                                params.y = ONE_Y;
                            } else if (value == 2) {
                                params.x = -TWO_X2;
                                params.y = -TWO_Y2;
                            } else {
                                params.x = ONE_X;
                                params.y = -THREE_Y2;
                            }
                        } else if (currentX > ONE_X2 && currentY < ONE_Y2) {
                            float one = getDistance(ONE_X2, ONE_Y);
                            float two = getDistance(CORNER2_X, ONE_Y);
                            float three = getDistance(CORNER2_X, ONE_Y2);
                            int value = 1;
                            if (one > two) {
                                one = two;
                                value = 2;
                            }
                            if (one > three) {
                                value = 3;
                            }
                            if (value == 1) {
                                params.x = ONE_X;
                                params.y = -THREE_Y2;
                            } else if (value == 2) {
                                params.x = TWO_X2;
                                params.y = -TWO_Y2;
                            } else {
                                params.x = THREE_X2;
                                params.y = ONE_Y;
                            }

                        } else if (currentX > ONE_X2 && currentY > ONE_Y2) {
                            float one = getDistance(CORNER2_X, ONE_Y2);
                            float two = getDistance(CORNER2_X, CORNER3_Y);
                            float three = getDistance(ONE_X2, CORNER3_Y);
                            int value = 1;
                            if (one > two) {
                                one = two;
                                value = 2;
                            }
                            if (one > three) {
                                value = 3;
                            }

                            if (value == 1) {
                                params.x = THREE_X2;
                                params.y = OFFSET;
                            } else if (value == 2) {
                                params.x = THREE_X2;
                                params.y = THREE_Y2;
                            } else {
                                params.x = ONE_X;
                                params.y = TWO_Y2;
                            }

                        } else if (currentX < ONE_X2 && currentY > ONE_Y2) {
                            float one = getDistance(ONE_X2, CORNER3_Y);
                            float two = getDistance(OFFSET, CORNER3_Y);
                            float three = getDistance(OFFSET, ONE_Y2);
                            int value = 1;
                            if (one > two) {
                                one = two;
                                value = 2;
                            }
                            if (one > three) {
                                value = 3;
                            }
                            if (value == 1) {
                                params.x = ONE_X;
                                params.y = TWO_Y2;
                            } else if (value == 2) {
                                params.x = -TWO_X2;
                                params.y = TWO_Y2;
                            } else {
                                params.x = -TWO_X2;
                                params.y = ONE_Y;
                            }

                        }
                        // Applies the snapped position, or the last dragged one when no quadrant
                        // matched.
                        mWindowManager.updateViewLayout(whatsAppView, params);
                        return true;
                    case MotionEvent.ACTION_MOVE:

                        //Calculate the X and Y coordinates of the view.
                        params.x = initialX + (int) (event.getRawX() - initialTouchX);
                        params.y = initialY + (int) (event.getRawY() - initialTouchY);

                        //Update the layout with new X & Y coordinate
                        mWindowManager.updateViewLayout(whatsAppView, params);
                        return true;
                }
                // Any other action is not consumed.
                return false;
            }
        });
        textView2.setVisibility(View.VISIBLE);
        // The overlay's screen x and height are measured once, after its first layout, and stored;
        // later calls reuse the stored values and skip waiting for layout.
        if(sharedPreferences.getBoolean("isActivityStartedFirstTime", true)) {
            whatsAppView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so this runs once, even though adding square views can cause
                    // further layout passes.
                    whatsAppView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    //set view x co-ordinate and height
                    int[] location = new int[2];
                    whatsAppView.getLocationOnScreen(location);
                    int x = location[0];
                    int viewHeight = whatsAppView.getHeight();

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Each apply commits what has been put on this editor so far, so the values
                    // are stored step by step.
                    editor.putInt("xValue", x).apply();
                    editor.putInt("whatAppHeight", viewHeight).apply();

                    editor.putBoolean("isActivityStartedFirstTime", false).apply();

                    addSquareViews(x, viewHeight);
                }
            });
        }else {
            // Both default to 0 if the values are missing, which places the squares with no
            // margins.
            int x = sharedPreferences.getInt("xValue", 0);
            int viewHeight = sharedPreferences.getInt("whatAppHeight", 0);
            addSquareViews(x, viewHeight);
        }


    }

    @SuppressLint("ResourceType")
    private void addSquareViews(int x, int viewHeight) {
        ConstraintSet set;
        AppCompatImageView imageView;

        set = new ConstraintSet();
        imageView = new AppCompatImageView(this);
        // Fixed ids 100 to 107 let the ConstraintSet address each square.
        imageView.setId(100);
        imageView.setImageResource(R.drawable.ic_blank_square);
        // Inserted at the start of root's children, so the squares are drawn before, and under,
        // the views from the layout.
        root.addView(imageView, 0);
        // Cloning root each time keeps the constraints of every view already placed before adding
        // the new square's connections.
        set.clone(root);
        set.connect(imageView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, x);
        set.connect(imageView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        // Tied to both top and bottom with no margin, so this square is centred vertically at the
        // left side.
        set.connect(imageView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        set.applyTo(root);

        // Vertical margin for the corner and edge squares; for example x = 100 and viewHeight =
        // 160 give 100 - 40 = 60.
        int intValue = x - (viewHeight / 4);

        imageView = new AppCompatImageView(this);
        imageView.setId(101);
        imageView.setImageResource(R.drawable.ic_blank_square);
        root.addView(imageView, 1);
        set.clone(root);
        set.connect(imageView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, x);
        set.connect(imageView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, intValue);
        set.applyTo(root);


        imageView = new AppCompatImageView(this);
        imageView.setId(102);
        imageView.setImageResource(R.drawable.ic_blank_square);
        root.addView(imageView, 2);
        set.clone(root);
        // Tied to both sides with no margin, so this square is centred horizontally at the top.
        set.connect(imageView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        set.connect(imageView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
        set.connect(imageView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, intValue);
        set.applyTo(root);


        imageView = new AppCompatImageView(this);
        imageView.setId(103);
        imageView.setImageResource(R.drawable.ic_blank_square);
        root.addView(imageView, 3);
        set.clone(root);
        set.connect(imageView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, x);
        set.connect(imageView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, intValue);
        set.applyTo(root);

        imageView = new AppCompatImageView(this);
        imageView.setId(104);
        imageView.setImageResource(R.drawable.ic_blank_square);
        root.addView(imageView, 4);
        set.clone(root);
        set.connect(imageView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, x);
        set.connect(imageView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        // Right side, centred vertically.
        set.connect(imageView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        set.applyTo(root);

        imageView = new AppCompatImageView(this);
        imageView.setId(105);
        imageView.setImageResource(R.drawable.ic_blank_square);
        root.addView(imageView, 5);
        set.clone(root);
        // Bottom-right square.
        set.connect(imageView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, intValue);
        set.connect(imageView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, x);
        set.applyTo(root);

        imageView = new AppCompatImageView(this);
        imageView.setId(106);
        imageView.setImageResource(R.drawable.ic_blank_square);
        root.addView(imageView, 6);
        set.clone(root);
        set.connect(imageView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, intValue);
        set.connect(imageView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, x);
        // Tied to both sides with equal margins, so it is centred horizontally at the bottom.
        set.connect(imageView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, x);
        set.applyTo(root);

        imageView = new AppCompatImageView(this);
        imageView.setId(107);
        imageView.setImageResource(R.drawable.ic_blank_square);
        root.addView(imageView, 7);
        set.clone(root);
        set.connect(imageView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, intValue);
        set.connect(imageView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, x);
        // Bottom-left square.
        set.applyTo(root);

    }

    /**
     * Straight-line distance from the point (x, y) to the last release point in currentX and
     * currentY, so those must be set before it is called.
     */
    private float getDistance(int x, int y) {
        double xd = (x - currentX);
        double yd = (y - currentY);
        return (float) Math.sqrt(Math.pow(xd, 2) + Math.pow(yd, 2));
    }


    @OnClick({R.id.okBtn, R.id.enableBtn})
    public void onViewClicked(View view) {
        // okBtn saves the current overlay position and closes; enableBtn starts the permission
        // chain again.
        switch (view.getId()) {
            case R.id.okBtn:
                SharedPreferences sharedPreferences = getSharedPreferences("chatHead", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Written by the apply on the next line, which commits every value put on this
                // editor.
                editor.putBoolean("isChatHeadSet", true);
                // Reads params, so the overlay must have been created for this to work.
                editor.putInt("chatX", params.x).apply();
                editor.putInt("chatY", params.y).apply();
                Toast.makeText(this, "Position set!", Toast.LENGTH_SHORT).show();
                // Finishing pauses the activity, and onPause removes the overlay window.
                finish();
                break;
            case R.id.enableBtn:
                askPermission();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so layout inflation in this activity goes through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
