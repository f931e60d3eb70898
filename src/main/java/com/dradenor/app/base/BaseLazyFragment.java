/*
 * Defers a fragment's data loading until its view exists and it is visible. Two flags drive this:
 * prepared is set in onActivityCreated and cleared with the view, and loaded is set when lazyload
 * runs. tryLoad is called from both onActivityCreated and setUserVisibleHint, and runs lazyload
 * only when prepared, not yet loaded and visible. Destroying the view resets both flags, so a
 * recreated view loads again.
 */
package com.dradenor.app.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * A fragment that loads its data once, the first time it is shown: at once when it stands alone,
 * or when its ViewPager page is turned to.
 */
public abstract class BaseLazyFragment extends Fragment {
    protected Context context;
    protected MaterialDialog mMaterialDialog;
    private boolean prepared;
    private boolean loaded;
    private ProgressDialog loadingDialog;

    protected abstract void lazyload();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prepared = true;
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLoad();
    }

    private void tryLoad() {
        // Example for a ViewPager page: setUserVisibleHint(true) before creation does nothing
        // because prepared is false. onActivityCreated then loads the page, and a later true finds
        // loaded set and skips. A standalone fragment's hint defaults to true, so it loads in
        // onActivityCreated.
        if (prepared && !loaded && getUserVisibleHint()) {
            // The flag is set before lazyload runs, so a visibility change during lazyload cannot
            // start a second load.
            loaded = true;
            lazyload();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        prepared = false;
        loaded = false;
        closeLoadingDialog();
    }

    /**
     * Safe from any thread: the toast is shown on the main thread.
     */
    public void showToast(final String msg) {
        // context is null before onAttach, and in that case the toast is dropped.
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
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
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showLoadingDialog(String msg) {
        // The dialog is built on the current activity and reused for later calls.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setCancelable(true);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
