/*
 * Connects SearchActivity2's fields to views in its layout and routes tv_cancel clicks to
 * onViewClicked. The one-argument constructor searches the activity's decor view. The two-argument
 * constructor looks up each required view by id and assigns it into the target's fields. unbind
 * reverses this: it nulls every field and detaches the cancel listener. It can run only once per
 * binding.
 */
package com.dradenor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenor.app.R;
import com.dradenor.app.widget.AutoClearEditText;
import com.dradenor.app.widget.indicator.MagicIndicator;

/**
 * Binds SearchActivity2's views and sends tv_cancel's click to onViewClicked.
 */
public class SearchActivity2_ViewBinding implements Unbinder {
  private SearchActivity2 target;

  private View tvCancelView;

  @UiThread
  public SearchActivity2_ViewBinding(SearchActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity2_ViewBinding(final SearchActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails immediately with the quoted field name if the id is missing or
    // the view has another type.
    target.tabBar = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'tabBar'", MagicIndicator.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", AutoClearEditText.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    // Kept so unbind can remove the listener later.
    tvCancelView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity2 target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabBar = null;
    target.tv_title = null;
    target.viewpager = null;
    target.tvLeft = null;
    target.tvRight = null;

    // Removing the listener drops the closure over target, so the view no longer references the
    // activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
