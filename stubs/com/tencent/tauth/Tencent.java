// Plain stand-in for the QQ open SDK (com.tencent.tauth), a share service of another app: it
// hands the share's parameters to the QQ app (com.tencent.mobileqq) in an ACTION_SEND Intent, and
// reports an error to the listener when QQ is not installed.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        send(activity, params, listener, "qq");
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        send(activity, params, listener, "qzone");
    }

    private void send(Activity activity, Bundle params, IUiListener listener, String target) {
        if (activity.getPackageManager().getLaunchIntentForPackage(QQ_PACKAGE) == null) {
            listener.onError(new UiError(-6, "QQ is not installed", null));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(QQ_PACKAGE)
                .putExtras(params).putExtra("appid", appId).putExtra("target", target);
        activity.startActivity(intent);
        listener.onComplete(params);
    }
}
