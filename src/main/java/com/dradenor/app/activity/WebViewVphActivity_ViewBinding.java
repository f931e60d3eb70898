/*
 * Connects a WebViewVphActivity to its layout views. The constructor looks up the back text view,
 * the title text view and the web view under the given root, and stores them in the activity's
 * fields. It also sets a debounced click handler on the back view that passes the clicked view to
 * onViewClicked. unbind undoes this once by clearing those fields and the listener, and a second
 * call throws.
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
import com.dradenor.app.base.BaseWebView;

public class WebViewVphActivity_ViewBinding implements Unbinder {
  private WebViewVphActivity target;

  private View view2131297090;

  @UiThread
  public WebViewVphActivity_ViewBinding(WebViewVphActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewVphActivity_ViewBinding(final WebViewVphActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // Keeps the back view so that unbind can still remove its listener after the target's fields
    // have been cleared.
    view2131297090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", BaseWebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WebViewVphActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.wv = null;

    view2131297090.setOnClickListener(null);
    view2131297090 = null;
  }
}
