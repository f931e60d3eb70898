// Plain stand-in for JD's Kepler SDK (com.kepler.jd), another app's service: it hands a link to
// the JD app (com.jingdong.app.mall) in an ACTION_VIEW Intent.
package com.kepler.jd.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {
    public static final String JD_PACKAGE = "com.jingdong.app.mall";
    private static final KeplerApiManager INSTANCE = new KeplerApiManager();

    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    public void openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter, OpenAppAction action) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(JD_PACKAGE));
    }
}
