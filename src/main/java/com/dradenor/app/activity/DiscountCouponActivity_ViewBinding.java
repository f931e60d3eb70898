/*
 * Binds DiscountCouponActivity's header, tab, list and refresh views into its fields. It routes
 * clicks on the back button and the three tab containers to onViewClicked. The tab containers have
 * no fields; their views are held here only so that unbind can detach the listeners. unbind clears
 * each field and each listener, and may run only once.
 */
package com.dradenor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradenor.app.R;

public class DiscountCouponActivity_ViewBinding implements Unbinder {
  private DiscountCouponActivity target;

  private View tvLeftClick;
  private View llUnUseClick;
  private View llUsedClick;
  private View llPastDueClick;

  @UiThread
  public DiscountCouponActivity_ViewBinding(DiscountCouponActivity target) {
    // Searches from the decor view, so every id in the inflated content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountCouponActivity_ViewBinding(final DiscountCouponActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type. A layout that lacks
    // any of these views therefore fails at bind time instead of at first use.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftClick = view;
    // Every click listener calls the same onViewClicked, which tells the sources apart by view id.
    // Debouncing merges taps that come before the main thread runs again into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUnUse = Utils.findRequiredViewAsType(source, R.id.tv_un_use, "field 'tvUnUse'", TextView.class);
    // The underlines are stored as plain View, so no cast is needed; setTabSelect only changes
    // their visibility.
    target.tabLine1 = Utils.findRequiredView(source, R.id.tab_line1, "field 'tabLine1'");
    target.tvUsed = Utils.findRequiredViewAsType(source, R.id.tv_used, "field 'tvUsed'", TextView.class);
    target.tabLine2 = Utils.findRequiredView(source, R.id.tab_line2, "field 'tabLine2'");
    target.tvPastDue = Utils.findRequiredViewAsType(source, R.id.tv_past_due, "field 'tvPastDue'", TextView.class);
    target.tabLine3 = Utils.findRequiredView(source, R.id.tab_line3, "field 'tabLine3'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Only the listener is set here; tapping a tab container sets type and reloads the list in the
    // activity.
    view = Utils.findRequiredView(source, R.id.ll_un_use, "method 'onViewClicked'");
    llUnUseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_used, "method 'onViewClicked'");
    llUsedClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_past_due, "method 'onViewClicked'");
    llPastDueClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountCouponActivity target = this.target;
    // Rejects a second call, because the click views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpty = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvUnUse = null;
    target.tabLine1 = null;
    target.tvUsed = null;
    target.tabLine2 = null;
    target.tvPastDue = null;
    target.tabLine3 = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners ends their reference to target, so these views no longer keep the
    // activity reachable.
    tvLeftClick.setOnClickListener(null);
    tvLeftClick = null;
    llUnUseClick.setOnClickListener(null);
    llUnUseClick = null;
    llUsedClick.setOnClickListener(null);
    llUsedClick = null;
    llPastDueClick.setOnClickListener(null);
    llPastDueClick = null;
  }
}
