package com.tencent.qqlive.modules.vb.loginservice;

/**
 * Posted by notifyAccountOverdue. Reports an overdue account to every live state listener.
 */
class LoginStateTask implements Runnable {
    final LoginEventDispatcher dispatcher;
    final int type;
    final IVBLoginBaseAccountInfo info;

    LoginStateTask(LoginEventDispatcher dispatcher, int type, IVBLoginBaseAccountInfo info) {
        this.dispatcher = dispatcher;
        this.type = type;
        this.info = info;
    }

    @Override
    public void run() {
        dispatcher.stateListeners.forEach(new LoginStateCallback(this));
    }
}
