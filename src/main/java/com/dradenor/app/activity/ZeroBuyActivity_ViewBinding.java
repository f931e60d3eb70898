/*
 * Connects a ZeroBuyActivity to its layout views. The constructor finds the back text view, the
 * title text view, the RecyclerView and the SmartRefreshLayout under the given root and stores
 * them in the activity's fields. It also sets a debounced click listener on the back view that
 * calls the no-argument onViewClicked. unbind clears those fields and the listener, and it may run
 * only once.
 */
package com.dradenor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradenor.app.R;

public class ZeroBuyActivity_ViewBinding implements Unbinder {
  private ZeroBuyActivity target;

  private View view2131297090;

  @UiThread
  public ZeroBuyActivity_ViewBinding(ZeroBuyActivity target) {
    // The single-argument form binds against the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZeroBuyActivity_ViewBinding(final ZeroBuyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view2131297090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, so the activity only learns that the back view was
        // tapped.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ZeroBuyActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind fails here instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    view2131297090.setOnClickListener(null);
    view2131297090 = null;
  }
}
