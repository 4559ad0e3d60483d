/*
 * Callback that OmgIdFetcher.run uses to report whether the ID fetch succeeded, or true when a
 * cached result makes a fetch unnecessary.
 */
package com.tencent.omgid.request;

public interface StatusCallback {

    public void onStatus(boolean success);
}
