/*
 * Adapts a LoginResultTask to ListenerList.forEach, which applies this consumer once to each state
 * listener still reachable when the task runs.
 */
package com.tencent.qqlive.modules.vb.loginservice;

/**
 * Calls onAccountRefresh with the task's type and info.
 */
class LoginResultCallback implements ListenerList.Consumer<AccountStateListener> {
    final LoginResultTask task;

    LoginResultCallback(LoginResultTask task) {
        this.task = task;
    }

    @Override
    public void accept(AccountStateListener listener) {
        listener.onAccountRefresh(task.type, task.info);
    }
}
