package com.dradenor.app.widget.indicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * The mark under the titles; it moves from one title view towards the next as the pager scrolls.
 */
public interface IPagerIndicator {
    void onPageScrolled(View from, View to, float offset);
}
