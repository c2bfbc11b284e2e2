/*
 * Binds the views of MainActivityOriginal's layout into that activity's fields and sends debounced
 * clicks on the predefined-message button to its onViewClicked method. The constructor finds every
 * view by id under a source view and keeps the button view so its listener can be removed later.
 * unbind then clears all the fields and that listener, and it may run only once per binding.
 */
package com.brabebex.callreject.unused;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabebex.callreject.R;

public class MainActivityOriginal_ViewBinding implements Unbinder {
  private MainActivityOriginal target;

  private View predefinedMessageBtnView;

  @UiThread
  public MainActivityOriginal_ViewBinding(MainActivityOriginal target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivityOriginal_ViewBinding(final MainActivityOriginal target, View source) {
    this.target = target;

    View view;
    target.mySwitch = Utils.findRequiredViewAsType(source, R.id.mySwitch, "field 'mySwitch'", SwitchCompat.class);
    // findRequiredView throws if the id is absent, and the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.predefined_message_btn, "field 'predefinedMessageBtn' and method 'onViewClicked'");
    target.predefinedMessageBtn = Utils.castView(view, R.id.predefined_message_btn, "field 'predefinedMessageBtn'", AppCompatButton.class);
    // Kept only so unbind can detach the click listener from this view.
    predefinedMessageBtnView = view;
    // The debouncing listener suppresses rapid repeat clicks, so onViewClicked is not run several
    // times for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivityOriginal target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mySwitch = null;
    target.predefinedMessageBtn = null;
    target.toolbar = null;
    target.textView = null;
    target.navView = null;
    target.drawerLayout = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    predefinedMessageBtnView.setOnClickListener(null);
    predefinedMessageBtnView = null;
  }
}
