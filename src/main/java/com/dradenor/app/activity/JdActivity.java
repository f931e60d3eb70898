/*
 * Shows JD goods on one pager page and opens SearchActivity2 when a search is submitted. initUI
 * binds the views with ButterKnife. initData shows the back button and gives the pager a single
 * JdSearchFragment with an empty "name". initListener sends both the right-hand button and the
 * keyboard's editor action to search(). search() rejects an empty keyword, and otherwise passes
 * the keyword and index 2 to SearchActivity2.
 */
package com.dradenor.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradenor.app.R;
import com.dradenor.app.base.BaseActivity;
import com.dradenor.app.fragments.JdSearchFragment;
import com.dradenor.app.widget.AutoClearEditText;
import com.dradenor.app.widget.indicator.MagicIndicator;

/**
 * The JD channel: JD goods, and a search field that opens the search on its JD tab.
 */
public class JdActivity extends BaseActivity {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.magic_indicator)
    MagicIndicator tabBar;
    @BindView(R.id.tv_title)
    AutoClearEditText tvTitle;
    @BindView(R.id.bg_head)
    LinearLayout bgHead;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_jd);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        tvLeft.setVisibility(View.VISIBLE);
        // Final so the anonymous adapter returns this one instance; getCount of 1 means position
        // is always 0.
        final JdSearchFragment goods = new JdSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", "");
        goods.setArguments(bundle);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return goods;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
    }

    @Override
    protected void initListener() {
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        tvTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search();
                // Returning true consumes every editor action, whatever its actionId, so the
                // keyboard's default handling never runs.
                return true;
            }
        });
    }

    private void search() {
        // Trimming makes whitespace-only input count as empty: "   " becomes "" and only the
        // prompt toast appears.
        String keyword = tvTitle.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入搜索内容");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        bundle.putInt("index", 2);
        openActivity(SearchActivity2.class, bundle);
    }

    @OnClick(R.id.tv_left)
    public void onViewClicked() {
        finish();
    }
}
