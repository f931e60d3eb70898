/*
 * Hosts a single CommonNavigator that fills the frame and forwards pager scroll and selection
 * events to it; events that arrive before a navigator is set are dropped.
 */
package com.dradenor.app.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dradenor.app.widget.indicator.buildins.commonnavigator.CommonNavigator;

/**
 * Tab bar: holds one navigator and passes it the pager's page events.
 */
public class MagicIndicator extends FrameLayout {
    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        // Any earlier navigator is removed, so only the latest one receives events.
        removeAllViews();
        this.navigator = navigator;
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            // The pixel offset is not passed on; the navigator uses only the fractional offset.
            navigator.onPageScrolled(position, positionOffset);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}
