/*
 * Handles a notification-click broadcast by saving its title and message extras to shared
 * preferences under inform_title and inform_message, then opening MainActivity.
 */
package com.dradenor.app.wmm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dradenor.app.MainActivity;
import com.dradenor.app.common.SPUtils;

public class NotificcationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //接受信息 跳转页面 点击的
        String title=intent.getStringExtra("title");
        String message=intent.getStringExtra("message");
        Intent homeIntent=new Intent(context, MainActivity.class);
        // Both values are written before startActivity, and an absent extra is stored as null.
        SPUtils.saveStringData(context,"inform_title",title);
        SPUtils.saveStringData(context,"inform_message",message);
        // NEW_TASK is required because a receiver's context is not an Activity; CLEAR_TOP with
        // SINGLE_TOP brings back an existing MainActivity rather than stacking a new one.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(homeIntent);
    }
}
