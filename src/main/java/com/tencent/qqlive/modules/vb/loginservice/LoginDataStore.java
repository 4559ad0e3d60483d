/*
 * Persists one login account per login type as a JSON string in the shared key-value store. Saving
 * writes the account's toJSON output, loading reads the stored string back and fills the given
 * account in place through fromJSON, and clearing overwrites the entry with null.
 */
package com.tencent.qqlive.modules.vb.loginservice;

class LoginDataStore {

    public LoginDataStore() {
    }

    /**
     * Each type gets its own slot: type 1 maps to "vb_loginservice_1".
     */
    private String buildKey(int type) {
        return "vb_loginservice_" + type;
    }

    public void clearUserAccount(int loginType) {
        String key = buildKey(loginType);
        Logger2.debug("LoginDataStore", "clearUserAccount, type:" + loginType + " key:" + key);
        LoginKeyValueStore.putStringValue(key, null);
    }

    /**
     * Returns false for a null account; otherwise returns what fromJSON reports. An empty string
     * is passed when nothing is stored. The account's login type must already be set, because it
     * selects the key.
     */
    public boolean loadUserAccount(VBLoginAccountInfo account) {
        if (account == null) {
            return false;
        }
        String key = buildKey(account.getLoginType());
        String s = LoginKeyValueStore.getStringValue(key, "");
        Logger2.debug("LoginDataStore", "loadUserAccount, key:" + key + " str:" + s);
        boolean ret = account.fromJSON(s);
        Logger2.debug("LoginDataStore", "loadUserAccount, ret:" + ret + "account:" + account);
        return ret;
    }

    public void saveUserAccount(VBLoginAccountInfo account) {
        Logger2.debug("LoginDataStore", "saveUserAccount:" + account);
        if (account == null) {
            return;
        }
        String key = buildKey(account.getLoginType());
        String str = account.toJSON();
        Logger2.debug("LoginDataStore", "saveUserAccount, key:" + key + "str:" + str);
        LoginKeyValueStore.putStringValue(key, str);
    }
}
