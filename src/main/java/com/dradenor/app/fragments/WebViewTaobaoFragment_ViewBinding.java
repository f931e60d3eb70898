/*
 * Connects the views of a WebViewTaobaoFragment layout to the fragment's fields and sends clicks
 * on nine of them to the fragment's single onViewClicked method. The constructor finds each view
 * by id under source and casts it to the field's type. For the clickable views it also keeps the
 * view in a private field of this binding. unbind reverses all of this: it clears every view field
 * on the fragment and removes the nine listeners through those kept references. It may run only
 * once per binding.
 */
package com.dradenor.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradenor.app.R;
import com.dradenor.app.base.BaseWebView;
import com.dradenor.app.utils.RoundImageView;

public class WebViewTaobaoFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null target marks the binding as already cleared.
   */
  private WebViewTaobaoFragment target;

  /**
   * Each ...View field keeps one clickable view apart from the fragment's own field, so unbind can
   * still reach it to remove its listener after the fragment's fields are nulled; only unbind
   * reads them.
   */
  private View wvView;

  private View mFrameLayoutView;

  private View zzView;

  private View copyFriendsCicleBtnView;

  private View copyFriendsBtnView;

  private View copyFriendsQqView;

  private View copyFriendsCicleZoneView;

  private View copyTaobaoBtnView;

  private View txtFinishView;

  /**
   * Must run on the UI thread after source holds the inflated layout. The required-view lookups
   * throw IllegalStateException, with the quoted description naming the field, if any of the
   * twenty ids is missing or has the wrong view type, so a mismatched layout fails here rather
   * than later.
   */
  @UiThread
  public WebViewTaobaoFragment_ViewBinding(final WebViewTaobaoFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, because the same view is needed for the
    // cast, the kept field and the listener.
    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.wv, "field 'wv' and method 'onViewClicked'");
    target.wv = Utils.castView(view, R.id.wv, "field 'wv'", BaseWebView.class);
    wvView = view;
    // All nine listeners call the same onViewClicked with the clicked view as p0, so the fragment
    // tells the sources apart from p0. The debouncing base class ignores a further click on any of
    // these views until the main thread runs the re-enable step posted by the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFrameLayout, "field 'mFrameLayout' and method 'onViewClicked'");
    target.mFrameLayout = Utils.castView(view, R.id.mFrameLayout, "field 'mFrameLayout'", RelativeLayout.class);
    mFrameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_zz, "field 'zz' and method 'onViewClicked'");
    // zz is stored as a plain View with no cast, so any view type under view_zz is accepted.
    target.zz = view;
    zzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_friends_cicle_btn, "field 'copyFriendsCicleBtn' and method 'onViewClicked'");
    target.copyFriendsCicleBtn = Utils.castView(view, R.id.copy_friends_cicle_btn, "field 'copyFriendsCicleBtn'", TextView.class);
    copyFriendsCicleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_friends_btn, "field 'copyFriendsBtn' and method 'onViewClicked'");
    target.copyFriendsBtn = Utils.castView(view, R.id.copy_friends_btn, "field 'copyFriendsBtn'", TextView.class);
    copyFriendsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_friends_qq, "field 'copyFriendsQq' and method 'onViewClicked'");
    target.copyFriendsQq = Utils.castView(view, R.id.copy_friends_qq, "field 'copyFriendsQq'", TextView.class);
    copyFriendsQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_friends_cicle_zone, "field 'copyFriendsCicleZone' and method 'onViewClicked'");
    target.copyFriendsCicleZone = Utils.castView(view, R.id.copy_friends_cicle_zone, "field 'copyFriendsCicleZone'", TextView.class);
    copyFriendsCicleZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_taobao_btn, "field 'copyTaobaoBtn' and method 'onViewClicked'");
    target.copyTaobaoBtn = Utils.castView(view, R.id.copy_taobao_btn, "field 'copyTaobaoBtn'", TextView.class);
    copyTaobaoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_finish, "field 'txtFinish' and method 'onViewClicked'");
    target.txtFinish = Utils.castView(view, R.id.txt_finish, "field 'txtFinish'", TextView.class);
    txtFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last ten views only fill fields and get no listener, so unbind has nothing to detach for
    // them.
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.titleShareTv = Utils.findRequiredViewAsType(source, R.id.title_share_tv, "field 'titleShareTv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundImageView.class);
    target.afterCouponShareTv = Utils.findRequiredViewAsType(source, R.id.after_coupon_share_tv, "field 'afterCouponShareTv'", TextView.class);
    target.priceShareTv = Utils.findRequiredViewAsType(source, R.id.price_share_tv, "field 'priceShareTv'", TextView.class);
    target.tvForShare = Utils.findRequiredViewAsType(source, R.id.tv_for_share, "field 'tvForShare'", TextView.class);
    target.erweimaTv = Utils.findRequiredViewAsType(source, R.id.erweima_tv, "field 'erweimaTv'", ImageView.class);
    target.hh = Utils.findRequiredViewAsType(source, R.id.hh, "field 'hh'", TextView.class);
    target.hh2 = Utils.findRequiredViewAsType(source, R.id.hh2, "field 'hh2'", TextView.class);
    target.share_fl = Utils.findRequiredViewAsType(source, R.id.share_fl, "field 'share_fl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before nulling the field means a second unbind sees null and throws
    // instead of clearing twice.
    WebViewTaobaoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to views of a layout that is being torn down.
    target.smartRefreshLayout = null;
    target.wv = null;
    target.mFrameLayout = null;
    target.zz = null;
    target.copyFriendsCicleBtn = null;
    target.copyFriendsBtn = null;
    target.copyFriendsQq = null;
    target.copyFriendsCicleZone = null;
    target.copyTaobaoBtn = null;
    target.txtFinish = null;
    target.llShare = null;
    target.titleShareTv = null;
    target.iv = null;
    target.afterCouponShareTv = null;
    target.priceShareTv = null;
    target.tvForShare = null;
    target.erweimaTv = null;
    target.hh = null;
    target.hh2 = null;
    target.share_fl = null;

    // Each anonymous listener holds the final target parameter. Removing the listeners keeps a
    // view that outlives the binding from holding the fragment or forwarding clicks to it.
    wvView.setOnClickListener(null);
    wvView = null;
    mFrameLayoutView.setOnClickListener(null);
    mFrameLayoutView = null;
    zzView.setOnClickListener(null);
    zzView = null;
    copyFriendsCicleBtnView.setOnClickListener(null);
    copyFriendsCicleBtnView = null;
    copyFriendsBtnView.setOnClickListener(null);
    copyFriendsBtnView = null;
    copyFriendsQqView.setOnClickListener(null);
    copyFriendsQqView = null;
    copyFriendsCicleZoneView.setOnClickListener(null);
    copyFriendsCicleZoneView = null;
    copyTaobaoBtnView.setOnClickListener(null);
    copyTaobaoBtnView = null;
    txtFinishView.setOnClickListener(null);
    txtFinishView = null;
  }
}
