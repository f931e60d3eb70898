package com.dradenor.app.utils;

/**
 * A fragment that handles the back key itself; its host hands it the press.
 */
public interface OnBackListener {
    void onBackPressed();
}
