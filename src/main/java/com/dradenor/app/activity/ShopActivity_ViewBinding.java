/*
 * Binds the shop activity's back text, title, tab indicator and pager to its fields, with one
 * click listener on tv_left that calls onViewClicked() without arguments. unbind() may run once,
 * clearing the four fields and detaching that listener.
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
import com.dradenor.app.widget.indicator.MagicIndicator;

public class ShopActivity_ViewBinding implements Unbinder {
    private ShopActivity target;

    /**
     * Held only so unbind() can remove the tv_left listener.
     */
    private View view2131297090;

    @UiThread
    public ShopActivity_ViewBinding(ShopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopActivity_ViewBinding(final ShopActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        view2131297090 = view;
        // Only one view is clickable here, so the handler takes no view argument and has nothing
        // to branch on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tabBar = Utils.findRequiredViewAsType(source, R.id.tabBar, "field 'tabBar'", MagicIndicator.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeft = null;
        target.tvTitle = null;
        target.tabBar = null;
        target.viewpager = null;

        // Detaches the listener that captured the activity, then drops the view reference.
        view2131297090.setOnClickListener(null);
        view2131297090 = null;
    }
}
