/*
 * Login callback that, when a login completes with account info, passes that info to
 * OpenIdReporter and has a new CloseAccountViewModel fetch the account status.
 */
package com.tencent.iwan.init;

import com.tencent.iwan.account.callback.LoginAdapter;
import com.tencent.iwan.config.OpenIdReporter;
import com.tencent.iwan.viewmodel.CloseAccountViewModel;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;

public final class AccountLoginListener extends LoginAdapter {
    /**
     * Package-private, so only code in this package creates it.
     */
    AccountLoginListener() {
    }

    @Override
    public void onLoginComplete(int code, IVBLoginBaseAccountInfo accountInfo) {
        // The result code is not checked; only a null accountInfo skips both steps.
        if (accountInfo != null) {
            OpenIdReporter.instance.reportOpenId(accountInfo);
            new CloseAccountViewModel().fetchAccountStatus();
        }
    }
}
