/*
 * Adapts a LoginStateTask to ListenerList.forEach, which applies this consumer once to each state
 * listener still reachable when the task runs.
 */
package com.tencent.qqlive.modules.vb.loginservice;

/**
 * Calls onAccountOverdue with the task's type and info.
 */
class LoginStateCallback implements ListenerList.Consumer<AccountStateListener> {
    final LoginStateTask task;

    LoginStateCallback(LoginStateTask task) {
        this.task = task;
    }

    @Override
    public void accept(AccountStateListener listener) {
        listener.onAccountOverdue(task.type, task.info);
    }
}
