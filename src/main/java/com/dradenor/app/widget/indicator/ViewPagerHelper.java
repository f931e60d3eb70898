/*
 * Adds a page-change listener to the pager that passes scroll offsets and selections on to the
 * indicator.
 */
package com.dradenor.app.widget.indicator;

import android.support.v4.view.ViewPager;

public class ViewPagerHelper {
    /**
     * The indicator follows the pager's scrolling and selection.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // The listener is added, not set, so listeners already on the pager keep working; each
        // call adds another one.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
    }
}
