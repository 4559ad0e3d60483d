package com.tencent.qqlive.modules.vb.loginservice;

/**
 * Calls onAccountLoggedOut with the task's type and info.
 */
class LoginStateCallback implements ListenerList.Consumer<AccountStateListener> {
    final LoginStateTask task;

    LoginStateCallback(LoginStateTask task) {
        this.task = task;
    }

    @Override
    public void accept(AccountStateListener listener) {
        listener.onAccountLoggedOut(task.type, task.info);
    }
}
