/*
 * Wires a CommercialCollegeFragment to its layout for ButterKnife: the constructor looks up views
 * by id under a root view, stores four of them in the fragment's fields, and gives seven views a
 * debouncing click listener that forwards to the fragment's single onViewClicked method. The
 * binding keeps its own references to those seven clickable views so that unbind can later detach
 * their listeners and clear the fragment's fields.
 */
package com.dradenor.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradenor.app.R;

public class CommercialCollegeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, so it also marks whether the bindings are
   * already cleared.
   */
  private CommercialCollegeFragment target;

  /**
   * These View fields exist only so unbind can remove the listeners; the fragment never sees them.
   */
  private View viewZz;

  private View copyFriendsCicleBtnView;

  private View copyFriendsBtnView;

  private View copyFriendsQqView;

  private View copyFriendsCicleZoneView;

  private View copyTaobaoBtnView;

  private View txtFinishView;

  @UiThread
  public CommercialCollegeFragment_ViewBinding(final CommercialCollegeFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // view_zz is both a fragment field and a click target, so one lookup fills target.zz and
    // viewZz.
    view = Utils.findRequiredView(source, R.id.view_zz, "field 'zz' and method 'onViewClicked'");
    target.zz = view;
    viewZz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    // This and the following five views are click-only, so onViewClicked must tell them apart from
    // view_zz by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.copy_friends_cicle_btn, "method 'onViewClicked'");
    copyFriendsCicleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_friends_btn, "method 'onViewClicked'");
    copyFriendsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_friends_qq, "method 'onViewClicked'");
    copyFriendsQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_friends_cicle_zone, "method 'onViewClicked'");
    copyFriendsCicleZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_taobao_btn, "method 'onViewClicked'");
    copyTaobaoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_finish, "method 'onViewClicked'");
    txtFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled so the fragment's fields can still be cleared
    // below.
    CommercialCollegeFragment target = this.target;
    // A second unbind call fails here rather than touching already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.zz = null;
    target.llShare = null;

    // Removing each listener drops the anonymous classes that hold the fragment, so these views no
    // longer reference it.
    viewZz.setOnClickListener(null);
    viewZz = null;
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
