// Stand-in for the QQ open SDK's UI listener (com.tencent.tauth, not served), under the obfuscated
// name the login code spells: onCancel, a = onError(UiError), b = onWarning(code), c =
// onComplete(response).
package com.tencent.tauth;

public interface c_2 {
    void onCancel();

    void a(e_2 uiError);

    void b(int code);

    void c(Object response);
}
