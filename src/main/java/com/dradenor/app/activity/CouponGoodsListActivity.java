package com.dradenor.app.activity;

import android.view.View;
import android.widget.TextView;

import com.dradenor.app.R;
import com.dradenor.app.base.BaseActivity;

/**
 * Goods for the coupon of the "coupon_id" extra: the title bar with its name.
 */
public class CouponGoodsListActivity extends BaseActivity {
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_title_only);
    }

    @Override
    protected void initData() {
        TextView tvLeft = findViewById(R.id.tv_left);
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("优惠券商品");
    }

    @Override
    protected void initListener() {
    }
}
