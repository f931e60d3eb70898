/*
 * Binds ResetPhoneActivity's views to its fields and routes clicks on four of them to the
 * activity's single onViewClicked handler, using ButterKnife helpers. The constructor resolves
 * every view inside a source view. For each clickable view it also keeps the raw view in a private
 * field so unbind can later detach the listener. unbind nulls the activity's fields, removes the
 * four listeners, drops the stored views and throws if called a second time.
 */
package com.dradenor.app.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenor.app.R;

public class ResetPhoneActivity_ViewBinding implements Unbinder {
  private ResetPhoneActivity target;

  /**
   * This and the next three fields exist only so unbind can reach the views whose click listeners
   * it must remove.
   */
  private View tvLeftView;

  private View tvSetpsdView;

  private View getOldSmsView;

  private View getNewSmsView;

  @UiThread
  public ResetPhoneActivity_ViewBinding(ResetPhoneActivity target) {
    // The decor view is used as the root, so the layout must already be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPhoneActivity_ViewBinding(final ResetPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Finding the untyped view first lets the same reference be cast into the activity field and
    // also stored for listener removal. The message names the click method too, so a missing id
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'onViewClicked'");
    target.tv_left = Utils.castView(view, R.id.tv_left, "field 'tv_left'", TextView.class);
    tvLeftView = view;
    // All four listeners call the same onViewClicked, which must tell the source apart by the
    // clicked view's id. The debouncing listener suppresses rapid repeat clicks such as a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_oldpsd = Utils.findRequiredViewAsType(source, R.id.et_oldpsd, "field 'et_oldpsd'", TextInputEditText.class);
    target.et_newpsd_sure = Utils.findRequiredViewAsType(source, R.id.et_newpsd_sure, "field 'et_newpsd_sure'", TextInputEditText.class);
    target.et_newpsd_sure1 = Utils.findRequiredViewAsType(source, R.id.et_newpsd_sure1, "field 'et_newpsd_sure1'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_setpsd, "field 'tv_setpsd' and method 'onViewClicked'");
    target.tv_setpsd = Utils.castView(view, R.id.tv_setpsd, "field 'tv_setpsd'", TextView.class);
    tvSetpsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_old_sms, "field 'getOldSms' and method 'onViewClicked'");
    target.getOldSms = Utils.castView(view, R.id.get_old_sms, "field 'getOldSms'", TextView.class);
    getOldSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_new_sms, "field 'getNewSms' and method 'onViewClicked'");
    target.getNewSms = Utils.castView(view, R.id.get_new_sms, "field 'getNewSms'", TextView.class);
    getNewSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes a repeated unbind stop at the check above
    // instead of dereferencing views already set to null.
    this.target = null;

    target.tv_left = null;
    target.tv_title = null;
    target.et_oldpsd = null;
    target.et_newpsd_sure = null;
    target.et_newpsd_sure1 = null;
    target.tv_setpsd = null;
    target.getOldSms = null;
    target.getNewSms = null;

    // Each listener captures the activity, so it is removed to keep the views from holding the
    // activity after unbinding.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvSetpsdView.setOnClickListener(null);
    tvSetpsdView = null;
    getOldSmsView.setOnClickListener(null);
    getOldSmsView = null;
    getNewSmsView.setOnClickListener(null);
    getNewSmsView = null;
  }
}
