/*
 * Fills VphShopFragment's view fields from an inflated layout and sends clicks on eleven views,
 * through one shared listener, to its onViewClicked; unbind undoes both. Every lookup is required,
 * so the constructor needs the whole layout already in source. After unbind, the fragment's bound
 * fields are null until a new binding is made. The binding keeps its own reference to each
 * listened view because the fragment holds no field for most of them.
 */
package com.dradenor.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradenor.app.R;

/**
 * Binds VphShopFragment's list, sort bar and share panel, and routes each clicked view to
 * onViewClicked(View); unbind clears the fields and the listeners.
 */
public class VphShopFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null marks a binding already undone.
   */
  private VphShopFragment target;

  /**
   * Each listened view is kept here so unbind can detach the listener even from views the fragment
   * has no field for.
   */
  private View view2131296924;
  private View view2131297324;
  private View view2131297196;
  private View view2131296441;
  private View view2131296442;
  private View view2131296444;
  private View view2131296443;
  private View viewWeibo;
  private View view2131296705;
  private View view2131296706;
  private View view2131296707;

  @UiThread
  public VphShopFragment_ViewBinding(final VphShopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once, naming the quoted field, when the id is absent or the
    // view has another type, so a layout change surfaces here rather than as a later null.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvSort1 = Utils.findRequiredViewAsType(source, R.id.tv_sort1, "field 'tvSort1'", TextView.class);
    target.ivUpSort1 = Utils.findRequiredViewAsType(source, R.id.iv_up_sort1, "field 'ivUpSort1'", ImageView.class);
    target.ivDownSort1 = Utils.findRequiredViewAsType(source, R.id.iv_down_sort1, "field 'ivDownSort1'", ImageView.class);
    target.tvSort2 = Utils.findRequiredViewAsType(source, R.id.tv_sort2, "field 'tvSort2'", TextView.class);
    target.ivUpSort2 = Utils.findRequiredViewAsType(source, R.id.iv_up_sort2, "field 'ivUpSort2'", ImageView.class);
    target.ivDownSort2 = Utils.findRequiredViewAsType(source, R.id.iv_down_sort2, "field 'ivDownSort2'", ImageView.class);
    target.tvSort3 = Utils.findRequiredViewAsType(source, R.id.tv_sort3, "field 'tvSort3'", TextView.class);
    target.ivUpSort3 = Utils.findRequiredViewAsType(source, R.id.iv_up_sort3, "field 'ivUpSort3'", ImageView.class);
    target.ivDownSort3 = Utils.findRequiredViewAsType(source, R.id.iv_down_sort3, "field 'ivDownSort3'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    // One debouncing listener serves every clicked view; onViewClicked tells them apart by id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    // zz and rightIcon are both fields of the fragment and click sources, so each is stored twice:
    // on the target and in this binding.
    view = Utils.findRequiredView(source, R.id.view_zz, "field 'zz' and method 'onViewClicked'");
    target.zz = view;
    view2131297324 = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'onViewClicked'");
    // castView checks that the view already found is an ImageView before it is assigned.
    target.rightIcon = Utils.castView(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    view2131296924 = view;
    view.setOnClickListener(click);
    // These views only need the listener, so they are stored in the binding's fields alone.
    view2131297196 = Utils.findRequiredView(source, R.id.txt_finish, "method 'onViewClicked'");
    view2131297196.setOnClickListener(click);
    view2131296441 = Utils.findRequiredView(source, R.id.copy_friends_btn, "method 'onViewClicked'");
    view2131296441.setOnClickListener(click);
    view2131296442 = Utils.findRequiredView(source, R.id.copy_friends_cicle_btn, "method 'onViewClicked'");
    view2131296442.setOnClickListener(click);
    view2131296444 = Utils.findRequiredView(source, R.id.copy_friends_qq, "method 'onViewClicked'");
    view2131296444.setOnClickListener(click);
    view2131296443 = Utils.findRequiredView(source, R.id.copy_friends_cicle_zone, "method 'onViewClicked'");
    view2131296443.setOnClickListener(click);
    viewWeibo = Utils.findRequiredView(source, R.id.copy_friends_weibo, "method 'onViewClicked'");
    viewWeibo.setOnClickListener(click);
    // The three sort layouts get the listener, while the sort texts and arrows bound above get
    // none.
    view2131296705 = Utils.findRequiredView(source, R.id.layout_sort1, "method 'onViewClicked'");
    view2131296705.setOnClickListener(click);
    view2131296706 = Utils.findRequiredView(source, R.id.layout_sort2, "method 'onViewClicked'");
    view2131296706.setOnClickListener(click);
    view2131296707 = Utils.findRequiredView(source, R.id.layout_sort3, "method 'onViewClicked'");
    view2131296707.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first means a second unbind throws instead
    // of clearing twice.
    VphShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment must not touch these views after unbind; they stay null until it is bound
    // again.
    target.refreshLayout = null;
    target.tvSort1 = null;
    target.ivUpSort1 = null;
    target.ivDownSort1 = null;
    target.tvSort2 = null;
    target.ivUpSort2 = null;
    target.ivDownSort2 = null;
    target.tvSort3 = null;
    target.ivUpSort3 = null;
    target.ivDownSort3 = null;
    target.recyclerView = null;
    target.llShare = null;
    target.zz = null;
    target.rightIcon = null;

    // The listener holds the fragment, so each view lets go of it.
    for (View v : new View[]{view2131297324, view2131296924, view2131297196, view2131296441, view2131296442,
        view2131296444, view2131296443, viewWeibo, view2131296705, view2131296706, view2131296707}) {
      v.setOnClickListener(null);
    }
    // Dropping the binding's own references lets the detached views be collected with the old
    // layout.
    view2131297324 = null;
    view2131296924 = null;
    view2131297196 = null;
    view2131296441 = null;
    view2131296442 = null;
    view2131296444 = null;
    view2131296443 = null;
    viewWeibo = null;
    view2131296705 = null;
    view2131296706 = null;
    view2131296707 = null;
  }
}
