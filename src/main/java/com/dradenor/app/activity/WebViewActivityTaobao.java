/*
 * Shows a shop web page by hosting WebViewTaobaoFragment under a title bar. initUI builds the bar
 * and initData hands the launching intent's extras to the fragment. Back presses go to that
 * fragment instead of closing the screen.
 */
package com.dradenor.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dradenor.app.R;
import com.dradenor.app.base.BaseActivity;
import com.dradenor.app.fragments.WebViewTaobaoFragment;

/**
 * A web page of the shop ("url" under "title") in WebViewTaobaoFragment, which also takes the back
 * presses.
 */
public class WebViewActivityTaobao extends BaseActivity {
    private WebViewTaobaoFragment fragment;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_web_taobao);
        TextView tvLeft = findViewById(R.id.tv_left);
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initData() {
        host(getIntent().getExtras());
    }

    @Override
    protected void initListener() {
    }

    /**
     * The fragment gets the intent's extras unchanged, so it reads the same keys the intent was
     * started with. This sets the field that onBackPressed checks.
     */
    protected void host(Bundle args) {
        fragment = new WebViewTaobaoFragment();
        fragment.setArguments(args);
        // commitAllowingStateLoss lets the replace go through even after the activity's state was
        // saved, at the cost of losing it if that state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // The field stays null until host has run, and until then the default back handling
        // applies.
        if (fragment != null) {
            fragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
