/*
 * Butter Knife binding for AddMessages: it fills the toolbar, app bar and editor fields from the
 * layout, and unbind clears them again.
 */
package com.brabebex.callreject.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabebex.callreject.R;

public class AddMessages_ViewBinding implements Unbinder {
  private AddMessages target;

  @UiThread
  public AddMessages_ViewBinding(AddMessages target) {
    // Uses the window's decor view as the root that all three views are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMessages_ViewBinding(AddMessages target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class causes an exception here, so the fields are never
    // left partly bound.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMessages target = this.target;
    // A second unbind fails immediately, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.editText = null;
  }
}
