package com.tencent.qqlive.modules.vb.loginservice;

/**
 * Posted by notifyAccountRefresh. Reports a refresh to every live state listener.
 */
class LoginResultTask implements Runnable {
    final LoginEventDispatcher dispatcher;
    final int type;
    final IVBLoginBaseAccountInfo info;

    LoginResultTask(LoginEventDispatcher dispatcher, int type, IVBLoginBaseAccountInfo info) {
        this.dispatcher = dispatcher;
        this.type = type;
        this.info = info;
    }

    @Override
    public void run() {
        dispatcher.stateListeners.forEach(new LoginResultCallback(this));
    }
}
