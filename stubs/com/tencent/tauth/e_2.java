// Stand-in for the QQ open SDK's UI error (com.tencent.tauth, not served), under the obfuscated
// name the login code spells: a = error code, b = error message.
package com.tencent.tauth;

public class e_2 {
    public int a;
    public String b;

    public e_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
