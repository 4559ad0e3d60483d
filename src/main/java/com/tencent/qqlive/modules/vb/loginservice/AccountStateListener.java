package com.tencent.qqlive.modules.vb.loginservice;

/**
 * Observer of account changes. Each account callback passes the account type.
 */
public interface AccountStateListener {
    void onAccountLogout(int type);

    void onAccountLoggedIn(int type, IVBLoginBaseAccountInfo accountInfo);

    void onAccountOverdue(int type, IVBLoginBaseAccountInfo accountInfo);

    void onAccountRefreshed(int type, IVBLoginBaseAccountInfo accountInfo);
}
