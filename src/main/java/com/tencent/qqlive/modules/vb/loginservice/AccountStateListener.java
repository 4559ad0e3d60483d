/*
 * Account state callbacks keyed by an int type; all of them except logout also pass the account
 * info.
 */
package com.tencent.qqlive.modules.vb.loginservice;

public interface AccountStateListener {
    void onAccountLogout(int type);

    void onAccountRefresh(int type, IVBLoginBaseAccountInfo accountInfo);

    void onAccountOverdue(int type, IVBLoginBaseAccountInfo accountInfo);

    void onAccountLogin(int type, IVBLoginBaseAccountInfo accountInfo);
}
