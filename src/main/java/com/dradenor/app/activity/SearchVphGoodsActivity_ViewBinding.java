/*
 * Binds the search activity's widgets from its layout into the activity's fields and wires
 * thirteen clickable views to the activity's single onViewClicked(View) handler. The constructor
 * resolves each id under a root view, assigns the typed field where there is one, keeps a private
 * reference to each clickable view, and attaches a debouncing listener that forwards the clicked
 * view. unbind() must be called at most once: it nulls the activity's fields and removes each
 * listener so the views stop holding the activity.
 */
package com.dradenor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradenor.app.R;

public class SearchVphGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses null as its "already cleared"
     * marker.
     */
    private SearchVphGoodsActivity target;

    /**
     * Each of these thirteen fields keeps a clickable view only so unbind() can remove its
     * listener; some of these views have no field on the activity.
     */
    private View view2131296924;
    private View view2131297324;
    private View view2131297090;
    private View view2131297061;
    private View view2131296705;
    private View view2131296706;
    private View view2131296707;
    private View view2131296442;
    private View view2131296441;
    private View view2131296444;
    private View view2131296443;
    private View view2131296445;
    private View view2131297196;

    @UiThread
    public SearchVphGoodsActivity_ViewBinding(SearchVphGoodsActivity target) {
        // Uses the window's decor view as the search root, so every id below is looked up across
        // the whole window; calling this before the activity's content view is set would make the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchVphGoodsActivity_ViewBinding(final SearchVphGoodsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class. The quoted description is only used in that error message.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvSort1 = Utils.findRequiredViewAsType(source, R.id.tv_sort1, "field 'tvSort1'", TextView.class);
        target.tvSort2 = Utils.findRequiredViewAsType(source, R.id.tv_sort2, "field 'tvSort2'", TextView.class);
        target.tvSort3 = Utils.findRequiredViewAsType(source, R.id.tv_sort3, "field 'tvSort3'", TextView.class);
        target.ivUpSort1 = Utils.findRequiredViewAsType(source, R.id.iv_up_sort1, "field 'ivUpSort1'", ImageView.class);
        target.ivDownSort1 = Utils.findRequiredViewAsType(source, R.id.iv_down_sort1, "field 'ivDownSort1'", ImageView.class);
        target.ivUpSort2 = Utils.findRequiredViewAsType(source, R.id.iv_up_sort2, "field 'ivUpSort2'", ImageView.class);
        target.ivDownSort2 = Utils.findRequiredViewAsType(source, R.id.iv_down_sort2, "field 'ivDownSort2'", ImageView.class);
        target.ivUpSort3 = Utils.findRequiredViewAsType(source, R.id.iv_up_sort3, "field 'ivUpSort3'", ImageView.class);
        target.ivDownSort3 = Utils.findRequiredViewAsType(source, R.id.iv_down_sort3, "field 'ivDownSort3'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // rightIcon is both a field and a click target, so the view is first found untyped, then
        // cast and type-checked separately. The same view object is also kept for listener
        // removal.
        view = Utils.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'onViewClicked'");
        target.rightIcon = Utils.castView(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
        view2131296924 = view;
        // The anonymous listener captures the final target, which is why unbind() must detach it.
        // The debouncing base class filters rapid repeat clicks before doClick runs, and passing v
        // lets the one handler tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // zz is declared as a plain View on the activity, so it is assigned directly with no cast
        // step.
        view = Utils.findRequiredView(source, R.id.view_zz, "field 'zz' and method 'onViewClicked'");
        target.zz = view;
        view2131297324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        // From here on, views are bound only for clicks (the description names just the method),
        // so the activity gets no field and only the private reference below keeps them.
        view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
        view2131297090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        view2131297061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_sort1, "method 'onViewClicked'");
        view2131296705 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_sort2, "method 'onViewClicked'");
        view2131296706 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_sort3, "method 'onViewClicked'");
        view2131296707 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These five views all share the same handler as the rest; onViewClicked(v) must branch on
        // v's id to distinguish them.
        view = Utils.findRequiredView(source, R.id.copy_friends_cicle_btn, "method 'onViewClicked'");
        view2131296442 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.copy_friends_btn, "method 'onViewClicked'");
        view2131296441 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.copy_friends_qq, "method 'onViewClicked'");
        view2131296444 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.copy_friends_cicle_zone, "method 'onViewClicked'");
        view2131296443 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.copy_taobao_btn, "method 'onViewClicked'");
        view2131296445 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_finish, "method 'onViewClicked'");
        view2131297196 = view;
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
        SearchVphGoodsActivity target = this.target;
        // A second unbind() fails here rather than touching already-nulled view references and
        // throwing a NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest means any later call is rejected even if the clearing
        // below stops partway.
        this.target = null;

        // Drops the activity's references to the fifteen bound fields so the view tree is not
        // reachable through them after unbinding.
        target.etSearch = null;
        target.tvSort1 = null;
        target.tvSort2 = null;
        target.tvSort3 = null;
        target.ivUpSort1 = null;
        target.ivDownSort1 = null;
        target.ivUpSort2 = null;
        target.ivDownSort2 = null;
        target.ivUpSort3 = null;
        target.ivDownSort3 = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.rightIcon = null;
        target.zz = null;
        target.llShare = null;

        // Each listener captured the activity, so removing it before dropping the view reference
        // breaks the path from the view back to the activity; the order within each pair matters
        // because the field is needed for the call.
        view2131296924.setOnClickListener(null);
        view2131296924 = null;
        view2131297324.setOnClickListener(null);
        view2131297324 = null;
        view2131297090.setOnClickListener(null);
        view2131297090 = null;
        view2131297061.setOnClickListener(null);
        view2131297061 = null;
        view2131296705.setOnClickListener(null);
        view2131296705 = null;
        view2131296706.setOnClickListener(null);
        view2131296706 = null;
        view2131296707.setOnClickListener(null);
        view2131296707 = null;
        view2131296442.setOnClickListener(null);
        view2131296442 = null;
        view2131296441.setOnClickListener(null);
        view2131296441 = null;
        view2131296444.setOnClickListener(null);
        view2131296444 = null;
        view2131296443.setOnClickListener(null);
        view2131296443 = null;
        view2131296445.setOnClickListener(null);
        view2131296445 = null;
        view2131297196.setOnClickListener(null);
        view2131297196 = null;
    }
}
