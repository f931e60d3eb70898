/*
 * Binds DialogActivityProtocol's content, ss and txtTip fields and sends clicks on content and
 * txt_cancle to its onViewClicked. Unlike the Protocol2 binding, the cancel view is looked up only
 * for its listener. The activity therefore has no field for it, and unbind clears just the
 * listener.
 */
package com.dradenor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenor.app.R;

public class DialogActivityProtocol_ViewBinding implements Unbinder {
  private DialogActivityProtocol target;

  private View contentClick;
  private View cancelClick;

  @UiThread
  public DialogActivityProtocol_ViewBinding(DialogActivityProtocol target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogActivityProtocol_ViewBinding(final DialogActivityProtocol target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'onViewClicked'");
    target.content = Utils.castView(view, R.id.content, "field 'content'", TextView.class);
    contentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ss = Utils.findRequiredViewAsType(source, R.id.ss, "field 'ss'", TextView.class);
    target.txtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);
    // The message names only the method because no field receives this view. The reference is kept
    // in cancelClick only so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.txt_cancle, "method 'onViewClicked'");
    cancelClick = view;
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
    DialogActivityProtocol target = this.target;
    // Guards against a second unbind, which would otherwise dereference the click views already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.ss = null;
    target.txtTip = null;

    contentClick.setOnClickListener(null);
    contentClick = null;
    cancelClick.setOnClickListener(null);
    cancelClick = null;
  }
}
