/*
 * Callback receiving an integer code when a loading view starts refreshing.
 */
package com.tencent.iwan.basiccomponent.ui.loading;

public interface OnRefreshListener {
    void onRefresh(int mWhat);

}
