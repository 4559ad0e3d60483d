/*
 * Pairs a login type and an account type with a WrapperLoginAccountInfo. All three fields are set
 * only in the constructor and then just read.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

class LoginTypeAccount {
    /**
     * The -1 and 0 initializers are always overwritten, because the only constructor assigns every
     * field.
     */
    private int loginType = -1;
    private int accountType = 0;
    private WrapperLoginAccountInfo account;

    public LoginTypeAccount(int loginType,  int accountType,WrapperLoginAccountInfo account) {
        this.loginType = loginType;
        this.accountType = accountType;
        this.account = account;
    }

    public int getAccountType() {
        return accountType;
    }

    public int getLoginType() {
        return loginType;
    }

    public WrapperLoginAccountInfo getAccount() {
        return account;
    }

    /**
     * True only for account type 1. Any other value, including 0, gives false.
     */
    public boolean isAccountTypeOne(){
        return accountType == 1;
    }

    @Override
    public String toString() {
        return "[ loginType:" + loginType +" accountType:" + accountType + " account:" + account  + "]";
    }
}
