/*
 * On each setAdapter, builds a frame that stacks the adapter's title row under an indicator layer
 * of the same size, wrapped in a horizontal scroll view unless adjust mode is on. onPageSelected
 * marks one title selected and the rest deselected, and snaps the indicator to it. onPageScrolled
 * tells the current and next titles how far the pager has moved and slides the indicator between
 * them.
 */
package com.dradenor.app.widget.indicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dradenor.app.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.dradenor.app.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.dradenor.app.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A row of the adapter's titles with its indicator over them. In adjust mode the titles share the
 * width equally; otherwise they keep their own widths and the row scrolls. The first title starts
 * selected.
 */
public class CommonNavigator extends FrameLayout {
    /**
     * Its children are the adapter's title views in index order; getPagerTitleView casts them, so
     * each must implement IPagerTitleView.
     */
    private final LinearLayout titleContainer;
    private final FrameLayout indicatorContainer;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private boolean skimOver;
    /**
     * Index of the selected title, or -1 before the first selection.
     */
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer = new FrameLayout(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /**
     * With skim over, titles passed on the way to a far page are told they are left and entered.
     */
    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        removeAllViews();
        titleContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        // The indicator layer is added after the titles so it draws on top; both start at the
        // box's origin, so title coordinates are also indicator coordinates.
        FrameLayout box = new FrameLayout(getContext());
        box.addView(titleContainer, new LayoutParams(adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        box.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (adjustMode) {
            addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            HorizontalScrollView scroll = new HorizontalScrollView(getContext());
            scroll.setHorizontalScrollBarEnabled(false);
            scroll.addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            // Width 0 with weight 1 splits the row equally: three titles in 900 px get 300 px
            // each.
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleContainer.addView(title, lp);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            indicatorContainer.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Reset to -1 so the first selection of title 0 runs no skim-over loop.
        selected = -1;
        if (count > 0) {
            onPageSelected(0);
        }
    }

    private IPagerTitleView getPagerTitleView(int index) {
        return (IPagerTitleView) titleContainer.getChildAt(index);
    }

    public void onPageSelected(int position) {
        int count = titleContainer.getChildCount();
        if (position < 0 || position >= count) {
            return;
        }
        if (skimOver && selected >= 0) {
            int step = position > selected ? 1 : -1;
            // For example, with title 1 selected and new position 4, step is 1, so titles 2 and 3
            // get onEnter and then onLeave at 100%, with direction true.
            for (int i = selected + step; i != position; i += step) {
                getPagerTitleView(i).onEnter(i, count, 1f, step > 0);
                getPagerTitleView(i).onLeave(i, count, 1f, step > 0);
            }
        }
        selected = position;
        for (int i = 0; i < count; i++) {
            if (i == position) {
                getPagerTitleView(i).onSelected(i, count);
            } else {
                getPagerTitleView(i).onDeselected(i, count);
            }
        }
        if (indicator != null) {
            // Passing the same view as both ends with offset 0 snaps the indicator onto the
            // selected title.
            indicator.onPageScrolled(titleContainer.getChildAt(position), titleContainer.getChildAt(position), 0f);
        }
    }

    public void onPageScrolled(int position, float offset) {
        int count = titleContainer.getChildCount();
        if (position < 0 || position >= count) {
            return;
        }
        // Clamped to the last title: at position 2 of 3, next is 2, so no leave or enter calls are
        // made and the indicator stays put.
        int next = Math.min(position + 1, count - 1);
        if (offset > 0f && next != position) {
            // The direction is always reported as left-to-right here, and at offset 0 neither call
            // is made.
            getPagerTitleView(position).onLeave(position, count, offset, true);
            getPagerTitleView(next).onEnter(next, count, offset, true);
        }
        if (indicator != null) {
            // An offset of 0.5 puts the indicator halfway between the two titles.
            indicator.onPageScrolled(titleContainer.getChildAt(position), titleContainer.getChildAt(next), offset);
        }
    }
}
