/*
 * Binds the settings activity's title text and nine clickable text views to its fields and to its
 * one onViewClicked(View) handler. The constructor looks up each id under a root view, keeps each
 * clickable view privately, and attaches a debouncing listener that forwards the clicked view.
 * unbind() may run once; it clears the three activity fields and removes all nine listeners.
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

public class SetActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind(), which relies on null to detect a repeated call.
     */
    private SetActivity target;

    /**
     * These nine views are retained solely so unbind() can remove their listeners; only two of
     * them also have fields on the activity.
     */
    private View view2131297090;
    private View view2131297132;
    private View view2131297044;
    private View view2131297126;
    private View view2131297075;
    private View view2131297100;
    private View view2131297134;
    private View view2131297105;
    private View view2131297148;

    @UiThread
    public SetActivity_ViewBinding(SetActivity target) {
        // The decor view root means this form needs the activity's content view to be in place
        // first, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetActivity_ViewBinding(final SetActivity target, View source) {
        this.target = target;

        View view;
        // tvLeft is both a field and a click target: the untyped lookup fails if the id is
        // missing, then castView fails if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        view2131297090 = view;
        // Every listener here forwards the clicked view, so onViewClicked(v) has to switch on v's
        // id across all nine sources.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvTitle gets no listener, so unbind() only nulls its field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_tb, "field 'tvTb' and method 'onViewClicked'");
        target.tvTb = Utils.castView(view, R.id.tv_tb, "field 'tvTb'", TextView.class);
        view2131297132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These seven views are bound only for clicks, so the activity holds no field for them and
        // only the private references keep them.
        view = Utils.findRequiredView(source, R.id.tv_address, "method 'onViewClicked'");
        view2131297044 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_seven, "method 'onViewClicked'");
        view2131297126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_eight, "method 'onViewClicked'");
        view2131297075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nine, "method 'onViewClicked'");
        view2131297100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ten, "method 'onViewClicked'");
        view2131297134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onViewClicked'");
        view2131297105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zfb, "method 'onViewClicked'");
        view2131297148 = view;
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
        SetActivity target = this.target;
        // Rejects a second call before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the three views the activity stores as fields are cleared here; the other six were
        // never assigned to it.
        target.tvLeft = null;
        target.tvTitle = null;
        target.tvTb = null;

        // Removing each listener first matters because each one captured the activity and would
        // otherwise keep it reachable from the view.
        view2131297090.setOnClickListener(null);
        view2131297090 = null;
        view2131297132.setOnClickListener(null);
        view2131297132 = null;
        view2131297044.setOnClickListener(null);
        view2131297044 = null;
        view2131297126.setOnClickListener(null);
        view2131297126 = null;
        view2131297075.setOnClickListener(null);
        view2131297075 = null;
        view2131297100.setOnClickListener(null);
        view2131297100 = null;
        view2131297134.setOnClickListener(null);
        view2131297134 = null;
        view2131297105.setOnClickListener(null);
        view2131297105 = null;
        view2131297148.setOnClickListener(null);
        view2131297148 = null;
    }
}
