/*
 * Binds the views of a ResetPasswordActivity to its fields through ButterKnife helpers and clears
 * them again on unbind. The constructor looks up each required view by id inside a source view and
 * assigns it, cast to the expected type, to the matching activity field. unbind nulls those same
 * six fields and can succeed only once.
 */
package com.dradenor.app.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.app.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field in its message, if the id is absent or the
    // view is not of the given type.
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_oldpsd = Utils.findRequiredViewAsType(source, R.id.et_oldpsd, "field 'et_oldpsd'", TextInputEditText.class);
    target.et_newpsd_sure = Utils.findRequiredViewAsType(source, R.id.et_newpsd_sure, "field 'et_newpsd_sure'", TextInputEditText.class);
    target.et_newpsd_sure1 = Utils.findRequiredViewAsType(source, R.id.et_newpsd_sure1, "field 'et_newpsd_sure1'", TextInputEditText.class);
    target.tv_setpsd = Utils.findRequiredViewAsType(source, R.id.tv_setpsd, "field 'tv_setpsd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // target is cleared below, so a second unbind fails here rather than silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.tv_title = null;
    target.et_oldpsd = null;
    target.et_newpsd_sure = null;
    target.et_newpsd_sure1 = null;
    target.tv_setpsd = null;
  }
}
