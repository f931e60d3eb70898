// Plain stand-in for the QQ open SDK (com.tencent.tauth), a share service of another app.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
