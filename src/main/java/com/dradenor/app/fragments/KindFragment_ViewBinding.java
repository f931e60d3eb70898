/*
 * Looks up three views of a KindFragment layout and stores them in the fragment's fields, and
 * sends clicks on the title view to the fragment's no-argument onViewClicked(). unbind() nulls
 * those fields and removes the title listener, and it throws if the bindings were already cleared.
 */
package com.dradenor.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenor.app.R;
import com.dradenor.app.utils.VerticalViewPager;

public class KindFragment_ViewBinding implements Unbinder {
  private KindFragment target;

  private View titleView;

  @UiThread
  public KindFragment_ViewBinding(final KindFragment target, View source) {
    this.target = target;

    View view;
    target.verLl = Utils.findRequiredViewAsType(source, R.id.ver_ll, "field 'verLl'", LinearLayout.class);
    target.verPage = Utils.findRequiredViewAsType(source, R.id.ver_page, "field 'verPage'", VerticalViewPager.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    // Bound for its click only, so the fragment gets no field for it and only titleView keeps a
    // reference.
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The handler takes no argument, so the clicked view is dropped here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KindFragment target = this.target;
    // Guards against a second unbind(); target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verLl = null;
    target.verPage = null;
    target.tvRight = null;

    // Removes the listener that captured target so the view does not keep the fragment reachable.
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
