/*
 * Builds the six tab pages, then wires the tab bar to the pager through TextTabs.bind. titles and
 * fragments are filled in the same order, so titles[i] labels fragments[i] and the adapter's
 * position maps straight to a list index. A stored notification is shown on create and again on
 * every new intent. The back key goes first to the visible page when that page implements
 * OnBackListener.
 */
package com.dradenor.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.dradenor.app.activity.DialogActivityProtocol2;
import com.dradenor.app.base.BaseActivity;
import com.dradenor.app.common.SPUtils;
import com.dradenor.app.fragments.CommercialCollegeFragment;
import com.dradenor.app.fragments.WebViewTaobaoFragment;
import com.dradenor.app.fragments.BaoYouFragment;
import com.dradenor.app.fragments.ChaojiFragment;
import com.dradenor.app.fragments.HomeFragment;
import com.dradenor.app.fragments.KindFragment;
import com.dradenor.app.utils.OnBackListener;
import com.dradenor.app.widget.indicator.MagicIndicator;
import com.dradenor.app.widget.indicator.TextTabs;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: the app's pages under a tab bar. A fresh start opens the agreement dialog over it
 * until the user agrees, and a tapped notification's title and message are shown here.
 */
public class MainActivity extends BaseActivity {
    private MagicIndicator tabBar;
    private ViewPager viewpager;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null savedInstanceState means a fresh start, so a rotation or recreation does not
        // reopen the agreement. The dialog is also skipped once the "agree" preference holds "Y".
        if (savedInstanceState == null && !"Y".equals(SPUtils.getStringData(this, "agree", ""))) {
            startActivity(new Intent(this, DialogActivityProtocol2.class));
        }
        showInform();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one; showInform reads
        // preferences, not the intent.
        setIntent(intent);
        showInform();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_main);
        tabBar = findViewById(R.id.magic_indicator);
        viewpager = findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
        // The tabs: each page's title, then its fragment.
        titles.add("首页");
        fragments.add(new HomeFragment());
        titles.add("分类");
        fragments.add(new KindFragment());
        titles.add("包邮");
        fragments.add(new BaoYouFragment());
        titles.add("排行");
        Bundle ranking = new Bundle();
        ranking.putString("sort", "综合");
        ChaojiFragment chaoji = new ChaojiFragment();
        chaoji.setArguments(ranking);
        fragments.add(chaoji);
        titles.add("商学院");
        fragments.add(CommercialCollegeFragment.newInstance());
        titles.add("我的");
        WebViewTaobaoFragment my = new WebViewTaobaoFragment();
        Bundle myArgs = new Bundle();
        myArgs.putString("url", "https://www.shop.example/wap.php/index/my");
        my.setArguments(myArgs);
        fragments.add(my);
        // Keeps every page alive: with six pages the limit is 6, so swiping never recreates a
        // fragment; max(1, …) keeps the value at ViewPager's minimum of 1.
        viewpager.setOffscreenPageLimit(Math.max(1, fragments.size()));
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        TextTabs.bind(tabBar, viewpager, titles, true);
    }

    @Override
    protected void initListener() {
    }

    /**
     * Shows, once, the notification that NotificcationClickReceiver stored.
     */
    private void showInform() {
        String title = SPUtils.getStringData(this, "inform_title", "");
        String message = SPUtils.getStringData(this, "inform_message", "");
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(message)) {
            return;
        }
        // Both keys are cleared before the dialog is shown, so the same notice appears only once,
        // even if the activity is recreated.
        SPUtils.saveStringData(this, "inform_title", "");
        SPUtils.saveStringData(this, "inform_message", "");
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void onBackPressed() {
        // The current pager index is a direct index into fragments; the empty check avoids get()
        // on an empty list.
        Fragment current = fragments.isEmpty() ? null : fragments.get(viewpager.getCurrentItem());
        if (current instanceof OnBackListener) {
            ((OnBackListener) current).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
