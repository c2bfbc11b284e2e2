/*
 * Butter Knife binding for MainActivity. It finds the two tiles and the switch under the decor
 * view and sends tile clicks to onViewClicked. On unbind it nulls those fields and detaches the
 * click listeners. The tile views are kept in fields only so that unbind can remove their
 * listeners.
 */
package com.brabebex.callreject.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabebex.callreject.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View messagesClickView;
  private View positionClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler: findRequiredView fails if the id is
    // absent, and castView checks the class.
    view = Utils.findRequiredView(source, R.id.messages, "field 'messages' and method 'onViewClicked'");
    target.messages = Utils.castView(view, R.id.messages, "field 'messages'", ConstraintLayout.class);
    messagesClickView = view;
    // A DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap does not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.position, "field 'position' and method 'onViewClicked'");
    target.position = Utils.castView(view, R.id.position, "field 'position'", ConstraintLayout.class);
    positionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mySwitch = Utils.findRequiredViewAsType(source, R.id.mySwitch, "field 'mySwitch'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails immediately, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messages = null;
    target.position = null;
    target.mySwitch = null;

    // Removing the listeners stops the tiles from calling into the activity after unbinding.
    messagesClickView.setOnClickListener(null);
    messagesClickView = null;
    positionClickView.setOnClickListener(null);
    positionClickView = null;
  }
}
