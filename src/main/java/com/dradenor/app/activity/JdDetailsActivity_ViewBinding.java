/*
 * Binds the JdDetailsActivity layout to the activity: it fills 42 view fields, then gives 14 views
 * a debouncing click listener that calls the single onViewClicked(View) handler with the clicked
 * view. Nine of the clickable views are also stored on the activity, and the last five are kept
 * only by this binding, for clicks. Every lookup is required, so a layout that lacks an id or
 * holds a view of another type fails during construction. unbind first clears the activity fields,
 * then detaches and drops each cached listener view, and it may run only once.
 */
package com.dradenor.app.activity;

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
import com.dradenor.app.utils.MyScrollView;
import com.youth.banner.Banner;

public class JdDetailsActivity_ViewBinding implements Unbinder {
  private JdDetailsActivity target;

  /**
   * There is one such field per clickable view, holding the view as found so unbind can detach its
   * listener even for views the activity never receives.
   */
  private View tvLeftView;

  private View zzView;

  private View copyTaobaoBtnView;

  private View copyFriendsCicleBtnView;

  private View copyFriendsBtnView;

  private View txtFinishView;

  private View llRightView;

  private View tvLeft4View;

  private View tvFinishView;

  /**
   * copyFriendsQqView through rlXtsView are the click-only views; these fields are their sole
   * reference in the binding.
   */
  private View copyFriendsQqView;

  private View copyFriendsCicleZoneView;

  private View txtLeftView;

  private View txtLeft2View;

  private View rlXtsView;

  @UiThread
  public JdDetailsActivity_ViewBinding(JdDetailsActivity target) {
    // Searches from the window's decor view, which covers all of the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JdDetailsActivity_ViewBinding(final JdDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException naming the field when the id is
    // missing or the view has another type. Fields assigned before the failing line stay set on
    // the activity.
    target.headView = Utils.findRequiredViewAsType(source, R.id.bg_head2, "field 'headView'", LinearLayout.class);
    // The shared local view receives the found view inside the call, so the same object becomes
    // the typed field, the cached reference for unbind and the listener's host.
    target.tvLeft = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'"), R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // Every listener passes p0, the clicked view, so one activity method receives all fourteen
    // click sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here the title is bound as a plain TextView, whereas the JdActivity binding casts its
    // tv_title to AutoClearEditText.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.homeBanner, "field 'homeBanner'", Banner.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.store_name_tv, "field 'storeNameTv'", TextView.class);
    target.afterCouponTv = Utils.findRequiredViewAsType(source, R.id.after_coupon_tv, "field 'afterCouponTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.tvGoodType = Utils.findRequiredViewAsType(source, R.id.good_type, "field 'tvGoodType'", TextView.class);
    target.storeSoldNum = Utils.findRequiredViewAsType(source, R.id.store_sold_num, "field 'storeSoldNum'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.txt_coupon, "field 'tvCoupon'", TextView.class);
    target.tvCouponTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'tvCouponTime'", TextView.class);
    target.rlGoodDesc = Utils.findRequiredViewAsType(source, R.id.rl_good_desc, "field 'rlGoodDesc'", RelativeLayout.class);
    target.commis = Utils.findRequiredViewAsType(source, R.id.commis, "field 'commis'", LinearLayout.class);
    target.commis2 = Utils.findRequiredViewAsType(source, R.id.commis2, "field 'commis2'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollView.class);
    // zz needs no cast because its field is a plain View; the found view is stored directly and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.view_zz, "field 'zz' and method 'onViewClicked'");
    target.zz = view;
    zzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.share_fl = Utils.findRequiredViewAsType(source, R.id.share_fl, "field 'share_fl'", FrameLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.title_share_tv = Utils.findRequiredViewAsType(source, R.id.title_share_tv, "field 'title_share_tv'", TextView.class);
    target.tv_for_share = Utils.findRequiredViewAsType(source, R.id.tv_for_share, "field 'tv_for_share'", TextView.class);
    target.after_coupon_share_tv = Utils.findRequiredViewAsType(source, R.id.after_coupon_share_tv, "field 'after_coupon_share_tv'", TextView.class);
    target.price_share_tv = Utils.findRequiredViewAsType(source, R.id.price_share_tv, "field 'price_share_tv'", TextView.class);
    target.erweima_tv = Utils.findRequiredViewAsType(source, R.id.erweima_tv, "field 'erweima_tv'", ImageView.class);
    // vLine is also stored as a plain View and gets no listener.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    // The next four views follow the tvLeft pattern: a typed field, a cached reference and a
    // listener.
    target.copyTaobaoBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.copy_taobao_btn, "field 'copyTaobaoBtn' and method 'onViewClicked'"), R.id.copy_taobao_btn, "field 'copyTaobaoBtn'", TextView.class);
    copyTaobaoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.copyFriendsCicleBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.copy_friends_cicle_btn, "field 'copyFriendsCicleBtn' and method 'onViewClicked'"), R.id.copy_friends_cicle_btn, "field 'copyFriendsCicleBtn'", TextView.class);
    copyFriendsCicleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.copyFriendsBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.copy_friends_btn, "field 'copyFriendsBtn' and method 'onViewClicked'"), R.id.copy_friends_btn, "field 'copyFriendsBtn'", TextView.class);
    copyFriendsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // txtFinish (txt_finish) and tv_finish (tv_finish) are separate views, and each has its own
    // cached reference and listener.
    target.txtFinish = Utils.castView(view = Utils.findRequiredView(source, R.id.txt_finish, "field 'txtFinish' and method 'onViewClicked'"), R.id.txt_finish, "field 'txtFinish'", TextView.class);
    txtFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hh = Utils.findRequiredViewAsType(source, R.id.hh, "field 'hh'", TextView.class);
    target.webDetail = Utils.findRequiredViewAsType(source, R.id.web_detail, "field 'webDetail'", BaseWebView.class);
    target.webDetail2 = Utils.findRequiredViewAsType(source, R.id.web_detail2, "field 'webDetail2'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", TextView.class);
    // llRight is found under ll_right but bound as a TextView, so castView accepts it only if the
    // layout's view really is a TextView.
    target.llRight = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'"), R.id.ll_right, "field 'llRight'", TextView.class);
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLeft4 = Utils.castView(view = Utils.findRequiredView(source, R.id.txt_left4, "field 'tvLeft4' and method 'onViewClicked'"), R.id.txt_left4, "field 'tvLeft4'", TextView.class);
    tvLeft4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_finish = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onViewClicked'"), R.id.tv_finish, "field 'tv_finish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_ptjl = Utils.findRequiredViewAsType(source, R.id.tv_ptjl, "field 'tv_ptjl'", TextView.class);
    // From here on, views are found only to receive clicks. The description names only the method,
    // and no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.copy_friends_qq, "method 'onViewClicked'");
    copyFriendsQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_friends_cicle_zone, "method 'onViewClicked'");
    copyFriendsCicleZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_left, "method 'onViewClicked'");
    txtLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_left2, "method 'onViewClicked'");
    txtLeft2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xts, "method 'onViewClicked'");
    rlXtsView = view;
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
    JdDetailsActivity target = this.target;
    // Reads target and then clears it first, so a second call throws before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 42 views handed to the activity, clickable ones included, before the listener
    // cleanup below.
    target.headView = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.homeBanner = null;
    target.titleTv = null;
    target.ivShop = null;
    target.storeNameTv = null;
    target.afterCouponTv = null;
    target.priceTv = null;
    target.tvGoodType = null;
    target.storeSoldNum = null;
    target.tvCoupon = null;
    target.tvCouponTime = null;
    target.rlGoodDesc = null;
    target.commis = null;
    target.commis2 = null;
    target.refreshLayout = null;
    target.scrollView = null;
    // zz is cleared here as an activity field and again through zzView below, because the binding
    // keeps its own reference to the same view.
    target.zz = null;
    target.llShare = null;
    target.share_fl = null;
    target.iv = null;
    target.title_share_tv = null;
    target.tv_for_share = null;
    target.after_coupon_share_tv = null;
    target.price_share_tv = null;
    target.erweima_tv = null;
    target.vLine = null;
    target.detail = null;
    target.copyTaobaoBtn = null;
    target.copyFriendsCicleBtn = null;
    target.copyFriendsBtn = null;
    target.txtFinish = null;
    target.hh = null;
    target.webDetail = null;
    target.webDetail2 = null;
    target.llContent = null;
    target.llHome = null;
    target.llRight = null;
    target.tvLeft4 = null;
    target.tv_finish = null;
    target.tv_ptjl = null;

    // Listener removal goes through the cached views, since the activity fields were nulled above
    // and five of the views were never stored there.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    zzView.setOnClickListener(null);
    zzView = null;
    copyTaobaoBtnView.setOnClickListener(null);
    copyTaobaoBtnView = null;
    copyFriendsCicleBtnView.setOnClickListener(null);
    copyFriendsCicleBtnView = null;
    copyFriendsBtnView.setOnClickListener(null);
    copyFriendsBtnView = null;
    txtFinishView.setOnClickListener(null);
    txtFinishView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    tvLeft4View.setOnClickListener(null);
    tvLeft4View = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    // Without these removals, the five click-only views would keep listeners that reference the
    // activity, since nothing else here holds those views.
    copyFriendsQqView.setOnClickListener(null);
    copyFriendsQqView = null;
    copyFriendsCicleZoneView.setOnClickListener(null);
    copyFriendsCicleZoneView = null;
    txtLeftView.setOnClickListener(null);
    txtLeftView = null;
    txtLeft2View.setOnClickListener(null);
    txtLeft2View = null;
    rlXtsView.setOnClickListener(null);
    rlXtsView = null;
  }
}
