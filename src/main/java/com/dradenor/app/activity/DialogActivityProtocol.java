/*
 * A dialog-styled agreement activity. It fills the screen's width and wraps its height. Its click
 * handler finishes on cancel, and on the content text it opens article "1" in NewsActivity.
 */
package com.dradenor.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradenor.app.R;

/**
 * First version of the agreement dialog: cancel closes it, the text opens the full agreement.
 */
public class DialogActivityProtocol extends Activity {
    TextView content;
    TextView ss;
    TextView txtTip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_dialog_protocol);
        // Full width but wrapped height, so the window sizes to the dialog layout rather than
        // covering the screen.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Binding after setContentView, so the layout's views already exist when ButterKnife looks
        // them up.
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_cancle:
                finish();
                break;
            case R.id.content:
                NewsActivity.actionStart(this, "1", "用户协议与隐私条款");
                break;
        }
    }
}
