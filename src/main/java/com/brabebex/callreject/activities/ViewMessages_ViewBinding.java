/*
 * Binds ViewMessages to its layout: the constructor looks up the list view and the add button
 * inside a source view, stores the list view on the activity and routes debounced clicks on the
 * button to onAddClicked. unbind undoes both and may run only once.
 */
package com.brabebex.callreject.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabebex.callreject.R;

public class ViewMessages_ViewBinding implements Unbinder {
  private ViewMessages target;

  private View addBtnClickView;

  @UiThread
  public ViewMessages_ViewBinding(ViewMessages target) {
    // Without a given source, views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewMessages_ViewBinding(final ViewMessages target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.addBtn, "method 'onAddClicked'");
    addBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewMessages target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    addBtnClickView.setOnClickListener(null);
    addBtnClickView = null;
  }
}
