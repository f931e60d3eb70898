/*
 * Shares a goods item. text() joins the name, original and coupon prices, estimated earnings and
 * the "kouling" extra into one block of lines. A missing extra appears as "null" through string
 * concatenation. initData runs the parent's setup, then loads the poster named by "imgurl" from
 * the Pictures/lexianghui folder.
 */
package com.dradenor.app.activity;

import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import com.dradenor.app.R;
import com.dradenor.app.base.TitleActivity;

import java.io.File;

/**
 * The goods' poster ("imgurl", a picture saved to the gallery) and its texts.
 */
public class NewShareActivity extends TitleActivity {
    @Override
    protected String title() {
        return "分享商品";
    }

    @Override
    protected String text() {
        return getIntent().getStringExtra("name") + "\n原价￥" + getIntent().getStringExtra("price")
                + "\n券后价￥" + getIntent().getStringExtra("after_price") + "\n预估收益￥" + getIntent().getStringExtra("shouyi")
                + "\n淘口令：" + getIntent().getStringExtra("kouling");
    }

    @Override
    protected void initData() {
        super.initData();
        // decodeFile returns null when the file is missing or can't be decoded;
        // setImageBitmap(null) then leaves the view empty.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "lexianghui");
        ((ImageView) findViewById(R.id.iv_content)).setImageBitmap(BitmapFactory.decodeFile(new File(dir, getIntent().getStringExtra("imgurl")).getPath()));
    }
}
