// Stand-in for the WeChat OpenSDK's constants (com.tencent.mm.opensdk, not served): only the
// command type of an auth (sign-in) request and response.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    /** The command type of a share (SendMessageToWX) request and response. */
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;

    private ConstantsAPI() {
    }
}
