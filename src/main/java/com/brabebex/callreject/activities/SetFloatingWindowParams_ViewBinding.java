/*
 * Connects the activity's view fields and click handling to its layout. The constructor looks up
 * okBtn, enableBtn, textView2 and root in the given view, by default the window's decor view,
 * casts them and stores them in the activity's fields, and routes clicks on both buttons to
 * onViewClicked through DebouncingOnClickListener, which filters out rapid repeat clicks. unbind
 * clears those fields and listeners and throws if called twice.
 */
package com.brabebex.callreject.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabebex.callreject.R;

public class SetFloatingWindowParams_ViewBinding implements Unbinder {
    private SetFloatingWindowParams target;

    /**
     * Kept so unbind can detach the click listeners after the activity's fields are cleared.
     */
    private View okBtnClickView;
    private View enableBtnClickView;

    @UiThread
    public SetFloatingWindowParams_ViewBinding(SetFloatingWindowParams target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetFloatingWindowParams_ViewBinding(final SetFloatingWindowParams target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.okBtn, "field 'okBtn' and method 'onViewClicked'");
        target.okBtn = Utils.castView(view, R.id.okBtn, "field 'okBtn'", AppCompatButton.class);
        okBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.enableBtn, "field 'enableBtn' and method 'onViewClicked'");
        target.enableBtn = Utils.castView(view, R.id.enableBtn, "field 'enableBtn'", AppCompatButton.class);
        enableBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetFloatingWindowParams target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.okBtn = null;
        target.enableBtn = null;
        target.textView2 = null;
        target.root = null;

        okBtnClickView.setOnClickListener(null);
        okBtnClickView = null;
        enableBtnClickView.setOnClickListener(null);
        enableBtnClickView = null;
    }
}
