// Stand-in for the QQ open SDK's UI error (com.tencent.tauth, not served), under its readable name
// as the share code spells it.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
