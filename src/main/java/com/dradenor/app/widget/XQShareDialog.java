/*
 * Shows the share title and description from the map. On a WeChat or QQ button tap, it checks that
 * the matching app is installed, shares the link and closes. The dialog passes itself to the QQ
 * share call as its result listener.
 */
package com.dradenor.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dradenor.app.R;
import com.dradenor.app.common.T;
import com.dradenor.app.utils.WxUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.dradenor.app.wmm.QQShareUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.Map;

/**
 * The web page's share: its title and description ("title", "desc"), and buttons sharing its link
 * ("url") to WeChat or QQ.
 */
public class XQShareDialog extends Dialog implements View.OnClickListener, IUiListener {
    private final Activity activity;
    private Map<String, String> shareMap;

    public XQShareDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Call this before the dialog is first shown, because onCreate reads the map and fails if it
     * is null.
     */
    public void setShareMap(Map<String, String> shareMap) {
        this.shareMap = shareMap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_xq_share);
        ((TextView) findViewById(R.id.tv_share_title)).setText(shareMap.get("title"));
        ((TextView) findViewById(R.id.tv_share_desc)).setText(shareMap.get("desc"));
        findViewById(R.id.tv_share_wx).setOnClickListener(this);
        findViewById(R.id.tv_share_qq).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        boolean wx = v.getId() == R.id.tv_share_wx;
        // A missing launch intent for the client's package means the client isn't installed. The
        // prompt text goes to T.showShort and the method returns with the dialog still open.
        if (activity.getPackageManager().getLaunchIntentForPackage(wx ? "com.tencent.mm" : "com.tencent.mobileqq") == null) {
            T.showShort(activity, wx ? "请安装微信客户端" : "请安装QQ客户端");
            return;
        }
        if (wx) {
            // WeChat always gets the friend-chat scene with transaction type "web"; QQ gets the
            // same link, title and description.
            WxUtil.shareUrl(SendMessageToWX.Req.WXSceneSession, "web", shareMap.get("url"), shareMap.get("title"), shareMap.get("desc"), activity);
        } else {
            QQShareUtil.shareUrlToQQ(shareMap.get("url"), activity, this, shareMap.get("title"), shareMap.get("desc"));
        }
        // The dialog is dismissed right after the share call, without waiting for any result.
        dismiss();
    }

    @Override
    public void onComplete(Object o) {
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }
}
