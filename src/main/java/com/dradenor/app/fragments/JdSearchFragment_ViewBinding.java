/*
 * Looks up the views of a JdSearchFragment layout by id, stores them in the fragment's fields, and
 * sends clicks on four of them to the fragment's onViewClicked(View). The constructor does all the
 * binding; unbind() undoes it by clearing those fields and removing the listeners. The binding
 * keeps its own references to the four clickable views so it can remove their listeners when it
 * unbinds. unbind() may run only once per binding, because it nulls target and a second call
 * throws.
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
import com.dradenor.app.utils.DrawableCenterTextView;

public class JdSearchFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind(); null is how a second unbind() is detected.
   */
  private JdSearchFragment target;

  /**
   * Held so unbind() can remove the listener.
   */
  private View rightIconView;
  private View jiageStView;
  private View xiaoliangStView;
  private View yongjinStView;

  @UiThread
  public JdSearchFragment_ViewBinding(final JdSearchFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a RecyclerView; the quoted text names the
    // field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The text names both the field and the handler, so a missing view reports both of its uses.
    view = Utils.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'onViewClicked'");
    target.rightIcon = Utils.castView(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    rightIconView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so the handler is not run twice
    // for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view so the one shared handler can tell the four views apart by id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiage_st, "field 'jiageSt' and method 'onViewClicked'");
    target.jiageSt = Utils.castView(view, R.id.jiage_st, "field 'jiageSt'", DrawableCenterTextView.class);
    jiageStView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaoliang_st, "field 'xiaoliangSt' and method 'onViewClicked'");
    target.xiaoliangSt = Utils.castView(view, R.id.xiaoliang_st, "field 'xiaoliangSt'", DrawableCenterTextView.class);
    xiaoliangStView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.yongjin_st, "field 'yongjinSt' and method 'onViewClicked'");
    target.yongjinSt = Utils.castView(view, R.id.yongjin_st, "field 'yongjinSt'", DrawableCenterTextView.class);
    yongjinStView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only bound to a field; no click listener is attached.
    target.tuiguangSt = Utils.findRequiredViewAsType(source, R.id.tuiguang_st, "field 'tuiguangSt'", DrawableCenterTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JdSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind() call hits the check above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.rightIcon = null;
    target.jiageSt = null;
    target.xiaoliangSt = null;
    target.yongjinSt = null;
    target.tuiguangSt = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // fragment reachable.
    rightIconView.setOnClickListener(null);
    rightIconView = null;
    jiageStView.setOnClickListener(null);
    jiageStView = null;
    xiaoliangStView.setOnClickListener(null);
    xiaoliangStView = null;
    yongjinStView.setOnClickListener(null);
    yongjinStView = null;
  }
}
