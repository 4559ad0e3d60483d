// Stand-in for the QQ open SDK's UI listener (com.tencent.tauth, not served), under its readable
// name as the share code spells it: the outcome of a share.
package com.tencent.tauth;

public interface IUiListener {
    void onCancel();

    void onComplete(Object response);

    void onError(UiError error);

    void onWarning(int code);
}
