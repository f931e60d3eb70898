/*
 * Builds a CommonNavigator whose adapter makes one title view per string. The selected title is
 * red and the others grey, and a line underlines the selected title's content. The bar and the
 * pager are linked both ways: taps set the pager's page, and pager events reach the bar through
 * ViewPagerHelper.
 */
package com.dradenor.app.widget.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dradenor.app.R;
import com.dradenor.app.widget.indicator.buildins.commonnavigator.CommonNavigator;
import com.dradenor.app.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.dradenor.app.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.dradenor.app.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.dradenor.app.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.dradenor.app.widget.indicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import java.util.List;

/**
 * A tab bar of text titles over a pager, as the search screen builds its own: the selected title
 * red and underlined, the others grey, a tap turns to its page.
 */
public class TextTabs {
    public static void bind(MagicIndicator tabBar, final ViewPager viewpager, final List<String> titles, boolean adjustMode) {
        final Context ctx = tabBar.getContext();
        CommonNavigator navigator = new CommonNavigator(ctx);
        // Must be set before setAdapter, which reads the mode once to choose between equal-width
        // titles and a scrolling row.
        navigator.setAdjustMode(adjustMode);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read once when setAdapter builds the titles, so later changes to the list are
                // not shown.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
                // The layout must contain a TextView with id txt_cat, or the lookup returns null
                // and setText fails.
                pagerTitleView.setContentView(R.layout.item_text3);
                final TextView titleText = pagerTitleView.findViewById(R.id.txt_cat);
                titleText.setText(titles.get(index));
                pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Colour changes are all-or-nothing: onLeave and onEnter do nothing, so
                        // titles don't fade while the pager scrolls.
                        titleText.setTextColor(ctx.getResources().getColor(R.color.red1));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(ctx.getResources().getColor(R.color.col_999));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pager's own listener then reports the new page back, which moves the
                        // selection and the underline.
                        viewpager.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap mode makes the line span the inflated layout's root inside the title, not
                // the whole title cell.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(ctx.getResources().getColor(R.color.red1));
                return indicator;
            }
        });
        tabBar.setNavigator(navigator);
        // The bar starts on title 0 and follows the pager only from the pager's next scroll or
        // selection event.
        ViewPagerHelper.bind(tabBar, viewpager);
    }
}
