/*
 * Adapts an AccountInfoTask to ListenerList.forEach, which applies this consumer once to each
 * state listener still reachable when the task runs.
 */
package com.tencent.qqlive.modules.vb.loginservice;

/**
 * Calls onAccountLogin with the task's type and info.
 */
class AccountInfoCallback implements ListenerList.Consumer<AccountStateListener> {
    final AccountInfoTask task;

    AccountInfoCallback(AccountInfoTask task) {
        this.task = task;
    }

    @Override
    public void accept(AccountStateListener listener) {
        listener.onAccountLogin(task.type, task.info);
    }
}
