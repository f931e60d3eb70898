/*
 * Shows search results for one keyword across three store tabs in a swipeable pager, and runs the
 * search again on the visible page when the user submits new text or changes tab. initData reads
 * the keyword and start tab from the launching intent, puts the keyword in the edit box, then
 * calls initPage to build the pages, adapter, tab strip and page listener. searchFragment is the
 * shared entry point: it copies the trimmed box text into keyWord and calls setRefresh on
 * whichever page the pager shows.
 */
package com.dradenor.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradenor.app.R;
import com.dradenor.app.base.BaseActivity;
import com.dradenor.app.bean.PDDKindBean;
import com.dradenor.app.fragments.BaoYouSearchFragment2;
import com.dradenor.app.fragments.JdSearchFragment;
import com.dradenor.app.fragments.PddSearchFragment;
import com.dradenor.app.widget.AutoClearEditText;
import com.dradenor.app.widget.indicator.MagicIndicator;
import com.dradenor.app.widget.indicator.ViewPagerHelper;
import com.dradenor.app.widget.indicator.buildins.commonnavigator.CommonNavigator;
import com.dradenor.app.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.dradenor.app.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.dradenor.app.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.dradenor.app.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.dradenor.app.widget.indicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import java.util.ArrayList;
import java.util.List;

//搜索结果页面
public class SearchActivity2 extends BaseActivity {

	/**
	 * Tab strip whose titles and line indicator are supplied by the navigator built in initPage
	 * and kept in step with the pager by ViewPagerHelper.
	 */
	@BindView(R.id.magic_indicator)
	MagicIndicator tabBar;

	/**
	 * Public and static, so one value is shared by every instance of this screen; set from the
	 * intent, then overwritten by each searchFragment call.
	 */
	public static String keyWord = "";

	@BindView(R.id.tv_title)
	AutoClearEditText tv_title;

	@BindView(R.id.viewpager)
	ViewPager viewpager;

	@BindView(R.id.tv_left)
	TextView tvLeft;

	@BindView(R.id.tv_right)
	TextView tvRight;
	private int searchType;


	private List<PDDKindBean> tabTitles = new ArrayList<>();

    /**
     * Pages in tab order; position i here matches tabNames position i and pager item i, and
     * entries are replaced in instantiateItem.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabNames = new ArrayList<>();
	private int currenIndex;

    /**
     * Start tab from the intent extra "index", default 0, applied at the end of initPage.
     */
    public static int index =0;
	@Override
	protected void initUI() {
		setContentView(R.layout.activity_search2);
		// Fills the @BindView fields; initData dereferences them, so it relies on this having run
		// first.
		ButterKnife.bind(this);
	}

	@Override
	protected void initData() {
		tvLeft.setVisibility(View.VISIBLE);
		// getStringExtra gives null when the extra is absent; later code reads the box text, not
		// this field.
		keyWord =getIntent().getStringExtra("keyword");
		searchType =getIntent().getIntExtra("searchType",0);
		index = getIntent().getIntExtra("index",0);
		tv_title.setText(keyWord);

		// Runs after setText so the first page's "content" argument already holds the intent
		// keyword.
		initPage();


		tv_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				//关闭键盘
				if (!TextUtils.isEmpty(tv_title.getText().toString().trim())) {
					InputMethodManager imm = (InputMethodManager) tv_title.getContext().getSystemService(INPUT_METHOD_SERVICE);
					// getCurrentFocus() must be non-null here, or this line throws.
					imm.hideSoftInputFromWindow(getComeActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

					searchFragment();
				} else {
					showToast("请输入搜索内容");
				}
				return false;
			}
		});

		// Same check and keyboard handling as the editor action, for the right-hand button.
		tvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(tv_title.getText().toString().trim())) {
					InputMethodManager imm = (InputMethodManager) tv_title.getContext().getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getComeActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

					searchFragment();
				} else {
					showToast("请输入搜索内容");
				}
			}
		});
	}

	/**
	 * Both callers ignore the returned fragment. Example: with the pager on item 1, the second
	 * page's setRefresh receives the trimmed box text.
	 */
	private Fragment searchFragment() {
		keyWord = tv_title.getText().toString().trim();
		int position = viewpager.getCurrentItem();
		Fragment fragment = fragments.get(position);
		if (fragment instanceof BaoYouSearchFragment2) {
			BaoYouSearchFragment2 baoYouSearchFragment = (BaoYouSearchFragment2) fragment;
			// Only the first page swaps an empty keyword for the fixed default term, matching its
			// "content" argument in initPage.
			baoYouSearchFragment.setRefresh(TextUtils.isEmpty(keyWord)? "爆款":keyWord);
			return baoYouSearchFragment;
		}else if (fragment instanceof PddSearchFragment) {
			PddSearchFragment pddSearchFragment = (PddSearchFragment) fragment;
			pddSearchFragment.setRefresh(keyWord);
			return pddSearchFragment;
		}else if (fragment instanceof JdSearchFragment) {
			JdSearchFragment jdSearchFragment = (JdSearchFragment) fragment;
			jdSearchFragment.setRefresh(keyWord);
			return jdSearchFragment;
		}
		// A page of any other type is returned without a refresh.
		return fragment;
	}

	private void initPage() {
			BaoYouSearchFragment2 baoYouSearchFragment = new BaoYouSearchFragment2();
			Bundle bundle = new Bundle();
			// The first page reads "content" and "type"; the other two read the box text under
			// "name".
			bundle.putString("content", TextUtils.isEmpty(tv_title.getText().toString().trim())?"爆款":tv_title.getText().toString().trim());
			bundle.putInt("type", 0);
			baoYouSearchFragment.setArguments(bundle);
			PddSearchFragment pddSearchFragment = new PddSearchFragment();
			bundle.putString("name", tv_title.getText().toString().trim());
			pddSearchFragment.setArguments(bundle);;
			JdSearchFragment jdSearchFragment = new JdSearchFragment();
			bundle.putString("name", tv_title.getText().toString().trim());
			jdSearchFragment.setArguments(bundle);

			fragments.add(baoYouSearchFragment);
			fragments.add(pddSearchFragment);
			fragments.add(jdSearchFragment);

			tabNames.add("淘宝");
			tabNames.add("拼多多");
			tabNames.add("京东");

			// A limit equal to the page count, 3, keeps every page alive while the user swipes.
			viewpager.setOffscreenPageLimit(fragments.size());
			// The adapter copies this list into its own, holding the same fragment objects.
			MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
			viewpager.setAdapter(adapter);

			CommonNavigator navigator = new CommonNavigator(this);
			navigator.setSkimOver(true);
		navigator.setAdjustMode(true);

			navigator.setAdapter(new CommonNavigatorAdapter() {
				@Override
				public int getCount() {
					// The tab count comes from tabNames; it must stay equal to fragments.size() so
					// titles and pages line up.
					return tabNames.size();
				}

				@Override
				public IPagerTitleView getTitleView(Context context, final int index) {
					CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
					pagerTitleView.setContentView(R.layout.item_text3);
					final TextView titleText = pagerTitleView.findViewById(R.id.txt_cat);
					titleText.setText(tabNames.get(index));
					pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
						@Override
						public void onSelected(int index, int totalCount) {
							// Selected title turns red and deselected ones grey; onLeave and
							// onEnter add no transition effect.
							titleText.setTextColor(getResources().getColor(R.color.red1));
						}

						@Override
						public void onDeselected(int index, int totalCount) {
							titleText.setTextColor(getResources().getColor(R.color.col_999));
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
							viewpager.setCurrentItem(index);
						}
					});
					return pagerTitleView;
				}

				@Override
				public IPagerIndicator getIndicator(Context context) {
					LinePagerIndicator indicator = new LinePagerIndicator(context);
					indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
					indicator.setColors(getResources().getColor(R.color.red1));
					return indicator;
				}


			});
		// Every page change, by swipe or tab tap, calls searchFragment, so the newly shown page
		// refreshes with the current box text even if it did not change.
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				searchFragment();
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

			tabBar.setNavigator(navigator);
			ViewPagerHelper.bind(tabBar, viewpager);
			// Set after the listener is added, so moving to a start tab fires onPageSelected and
			// its search; ViewPager clamps an index outside 0 to 2 into that range.
			viewpager.setCurrentItem(index);

	}

	@Override
	protected void initListener() {

	}

	@OnClick({R.id.tv_cancel})
	public void onViewClicked() {
	// The cancel button closes the screen with no result.
	finish();
	}


	class MyPagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * The adapter's own list, so later changes to the activity's list do not change getCount.
		 */
		private List<Fragment> fragments = new ArrayList<>();

		public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments1) {
			super(fm);
			// A null list leaves zero pages.
			if (fragments1 != null) {
				fragments.clear();
				fragments.addAll(fragments1);
			}
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		/**
		 * A screen made again from its saved state shows the pages that the fragment manager kept,
		 * not the new ones: the screen's list is pointed at the pages shown, for searchFragment.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The superclass returns either the fragment it kept from saved state or a new one
			// from getItem.
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			// The activity's list has one entry per adapter position, so set never goes out of
			// range here.
			SearchActivity2.this.fragments.set(position, fragment);
			return fragment;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}
}
