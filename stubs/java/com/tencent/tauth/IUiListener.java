// Stand-in for the Tencent QQ connect SDK's com.tencent.tauth.IUiListener (share/sign-in result
// listener); the app implements it, nothing here ever calls it.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
