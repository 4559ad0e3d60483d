package com.tencent.qqlive.modules.vb.loginservice;

/**
 * Posted by notifyAccountLogin. Reports a login to every live state listener.
 */
class AccountInfoTask implements Runnable {
    final LoginEventDispatcher dispatcher;
    final int type;
    final IVBLoginBaseAccountInfo info;

    AccountInfoTask(LoginEventDispatcher dispatcher, int type, IVBLoginBaseAccountInfo info) {
        this.dispatcher = dispatcher;
        this.type = type;
        this.info = info;
    }

    @Override
    public void run() {
        dispatcher.stateListeners.forEach(new AccountInfoCallback(this));
    }
}
