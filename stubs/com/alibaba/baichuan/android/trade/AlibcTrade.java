// Plain stand-in for Alibaba Baichuan's trade page (AlibcTrade, not served by any registry): the
// Taobao page of the url is handed on by an ACTION_VIEW Intent; the callback hears only of a
// failure to hand it on.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {
    public static int openByUrl(Activity activity, String title, String url, WebView webView, WebViewClient client,
                                WebChromeClient chromeClient, AlibcShowParams show, AlibcTaokeParams taoke,
                                Map<String, String> track, AlibcTradeCallback callback) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return 0;
        } catch (ActivityNotFoundException e) {
            callback.onFailure(-1, e.getMessage());
            return -1;
        }
    }
}
