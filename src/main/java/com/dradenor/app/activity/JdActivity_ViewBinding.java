/*
 * Looks up the views of the JdActivity layout, stores them in the activity's fields, and wires the
 * left title-bar view to the activity's no-argument onViewClicked handler; unbind reverses both
 * steps. Every lookup is required, so binding must happen after the layout exists, and unbind may
 * run only once.
 */
package com.dradenor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenor.app.R;
import com.dradenor.app.widget.AutoClearEditText;
import com.dradenor.app.widget.indicator.MagicIndicator;

public class JdActivity_ViewBinding implements Unbinder {
  private JdActivity target;

  /**
   * Kept apart from target.tvLeft so unbind can still detach the listener after the activity's
   * fields have been nulled.
   */
  private View tvLeftView;

  @UiThread
  public JdActivity_ViewBinding(JdActivity target) {
    // Uses the window's decor view as the search root, which covers the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JdActivity_ViewBinding(final JdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field if the id is absent, and
    // castView throws if the view is not a TextView. The assignment inside the call keeps the
    // found view for the listener below.
    target.tvLeft = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'"), R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // The debouncing listener filters rapid repeat clicks before it calls the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tabBar = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'tabBar'", MagicIndicator.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AutoClearEditText.class);
    target.bgHead = Utils.findRequiredViewAsType(source, R.id.bg_head, "field 'bgHead'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JdActivity target = this.target;
    // A second unbind fails at once instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tabBar = null;
    target.tvTitle = null;
    target.bgHead = null;
    target.tvRight = null;
    target.viewpager = null;

    // Clearing the listener drops the anonymous class's reference to the activity, so a view that
    // outlives the binding does not keep the activity reachable.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
