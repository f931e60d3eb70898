/*
 * Gives every screen one creation order and shared helpers. onCreate registers the activity on the
 * default EventBus and then calls initUI, initData and initListener, so initData can use views set
 * up in initUI. onDestroy unregisters it and closes the loading dialog. A "login" message posted
 * while the screen is registered reaches ReceiverIsLoginMessage on the main thread.
 */
package com.dradenor.app.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.dradenor.app.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every screen builds itself in initUI, initData and initListener, in that order, and hears of a
 * login through ReceiverIsLoginMessage while it is open.
 */
public abstract class BaseActivity extends FragmentActivity {
    private ProgressDialog loadingDialog;

    protected abstract void initUI();

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the init methods, so an event posted during them can already
        // arrive. EventBus rejects a class with no @Subscribe method, and onMessageEvent supplies
        // one for every subclass.
        EventBus.getDefault().register(this);
        initUI();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // This matches the register call in onCreate. Without it the bus would keep referring to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
        closeLoadingDialog();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Comparing from the constant's side means an event with a null message is ignored.
        if ("login".equals(event.getMessage())) {
            ReceiverIsLoginMessage();
        }
    }

    /**
     * 接收是否登录
     */
    protected void ReceiverIsLoginMessage() {
    }

    public Activity getComeActivity() {
        return this;
    }

    /**
     * Safe from any thread: the toast is shown on the main thread.
     */
    public void showToast(final String msg) {
        // Off the main thread the call reposts itself there, where this branch then shows the
        // toast.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(msg);
                }
            });
        }
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showLoadingDialog(String msg) {
        // One dialog is created lazily and reused. Each call only replaces its message and shows
        // it again.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(true);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void closeLoadingDialog() {
        // It is dismissed only while showing, so this is a no-op with no dialog or a hidden one.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Answers of a dialog's buttons.
     */
    public interface onClickListener {
        void onClickSure();
    }
}
