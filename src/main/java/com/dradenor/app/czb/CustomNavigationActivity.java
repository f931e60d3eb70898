package com.dradenor.app.czb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dradenor.app.R;
import com.dradenor.app.activity.WebViewVphActivity;
import com.dradenor.app.czb.MapUtils.NavigationTool;

/**
 * The web screen (see WebViewVphActivity) of the refuel page for the "phone" extra; the page's
 * stations call startNavigate, which starts the map app the user picks.
 */
public class CustomNavigationActivity extends WebViewVphActivity {
    @Override
    protected void initData() {
        getIntent().putExtra("title", "导航").putExtra("url",
                "https://www.shop.example/wap.php/index/refuel?phone=" + getIntent().getStringExtra("phone"));
        ((WebView) findViewById(R.id.wv)).addJavascriptInterface(this, "android");
        super.initData();
    }

    @JavascriptInterface
    public void startNavigate(final String latitude, final String longitude, final String name) {
        final NavigationTool.Type[] types = NavigationTool.getMapSoftwareTypes(this);
        if (types.length == 0) {
            showToast("请安装地图软件");
            return;
        }
        // The bridge calls in on its own thread; the dialog is made on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(CustomNavigationActivity.this).setItems(NavigationTool.getMapSoftwareNames(types), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NavigationTool.start(CustomNavigationActivity.this, types[which], NavigationTool.Method.DRIVE, latitude, longitude, name);
                    }
                }).show();
            }
        });
    }
}
