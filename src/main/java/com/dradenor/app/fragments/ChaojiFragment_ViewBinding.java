/*
 * Connects `ChaojiFragment`'s three view fields to views found by id in the inflated layout, and
 * routes taps on the top icon to `onViewClicked` through a debouncing click listener. `unbind`
 * reverses this by nulling the fields and removing the click listener, and throws if called a
 * second time.
 */
package com.dradenor.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradenor.app.R;

public class ChaojiFragment_ViewBinding implements Unbinder {
  private ChaojiFragment target;

  /**
   * Holds the `right_icon` view so that `unbind` can detach its click listener.
   */
  private View view2131296924;

  @UiThread
  public ChaojiFragment_ViewBinding(final ChaojiFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // A single lookup serves both the field and the click handler, so the view is cast separately.
    view = Utils.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'onViewClicked'");
    target.rightIcon = Utils.castView(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    view2131296924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChaojiFragment target = this.target;
    // A second `unbind` throws, because `target` is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.rightIcon = null;

    view2131296924.setOnClickListener(null);
    view2131296924 = null;
  }
}
