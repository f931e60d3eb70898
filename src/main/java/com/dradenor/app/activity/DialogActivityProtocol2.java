/*
 * Shows a full-width dialog that summarises the agreement terms and turns the user's choice into
 * one of three outcomes. onCreate inflates the layout, widens the window, binds the views and
 * fills the two text blocks, and onViewClicked then routes each tap by its view id. Cancel
 * finishes the screen and calls exit to end the whole process. OK records the consent flag through
 * SPUtils before closing, and either text block opens the full agreement page.
 */
package com.dradenor.app.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradenor.app.R;
import com.dradenor.app.common.SPUtils;

/**
 * Dialog-styled screen summarising the user agreement. Cancel leaves the app, OK stores that the
 * user agreed and closes the dialog, and tapping either text block opens the full agreement.
 */
public class DialogActivityProtocol2 extends Activity {
    @BindView(R.id.txt_cancle)
    TextView txtCancle;
    @BindView(R.id.txt_ok)
    TextView txtOk;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.txt_tip)
    TextView txtTip;
    @BindView(R.id.ss)
    TextView ss;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_dialog_protocol2);

        // Called after setContentView so that it applies to the inflated window: the width fills
        // the screen and the height wraps the content.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Must follow setContentView and come before the setText calls below, because tvRead and
        // ss stay null until binding.
        ButterKnife.bind(this);
        // A tap outside the dialog closes it without storing the consent flag, like Cancel but
        // leaving the app running.
        setFinishOnTouchOutside(true);

        // Html.fromHtml renders the font tags, so the two agreement titles appear in orange inside
        // one line of text.
        tvRead.setText(Html.fromHtml("点击同意即表示已阅读<font color='#FFA500'>《乐享汇APP用户协议》</font>和<font color='#FFA500'>《乐享汇APP法律声明及隐私权条款》</font>"));

        ss.setText("尊敬的用户，您好！\n感谢您信任并使用乐享汇！\n我们依据最新的监管要求更新了《乐享汇用户协议与隐私政策》，特向你说明如下：\n" +
                "\r1.您在使用乐享汇APP各项产品或服务时，我们会收集、使用必要的信息；\n" +
                "2.您可以对上述信息进行访问、更正、删除以及撤回同意等。\n" +
                "3.来经您的再次同意，我们不会将上述信息用户您未授权的其他用途或目的。\n" +
                "4.未经监护人同意，我们不会收集使用14周岁以下（含）未成年人个人信息，且不会利用其信息推送新闻、时政信息、广告等定向推送活动。");

    }

    @OnClick({R.id.txt_cancle, R.id.content, R.id.txt_ok, R.id.tv_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_cancle:
                finish();
                exit();
                break;
            case R.id.txt_ok:
                SPUtils.saveStringData(this, "agree", "Y");
                finish();
                break;
            case R.id.content:
            case R.id.tv_read:
                NewsActivity.actionStart(this,"1","用户协议与隐私条款");
                break;
        }
    }

    private void exit() {
        int currentVersion = android.os.Build.VERSION.SDK_INT;
        Log.i("println", "currentVersion:" + currentVersion + " " + "android.os.Build.VERSION_CODES.ECLAIR_MR1:" + android.os.Build.VERSION_CODES.ECLAIR_MR1);
        // ECLAIR_MR1 is API level 7, so API 8 and up send the user to the home screen and then
        // kill the process. Older levels fall back to ActivityManager.restartPackage.
        if (currentVersion > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
            System.exit(0);
        } else {
            ActivityManager activityMgr = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.restartPackage(getPackageName());
        }
    }
}
