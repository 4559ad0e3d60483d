/*
 * Contract for one login provider: token preparation, refresh scheduling and cancelling, refresh,
 * logout, its timer id and its login type.
 */
package com.tencent.qqlive.modules.vb.loginservice;

interface AccountLoginProvider {

    void setListener(LoginEventListener listener);

    int prepareToken(boolean bForce, boolean bDirectRefresh);

    long scheduleRefresh(VBLoginAccountInfo info, boolean cleanJob);

    void cancelScheduleRefresh();

    int refresh(VBLoginAccountInfo info, int refreshType);

    int logout(VBLoginAccountInfo info);

    String getTimerId();

    int getLoginType();
}
