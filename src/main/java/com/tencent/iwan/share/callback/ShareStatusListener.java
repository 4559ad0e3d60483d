/*
 * Base listener whose methods do nothing, so subclasses override only the status or finish
 * callback they need.
 */
package com.tencent.iwan.share.callback;

import com.tencent.iwan.share.item.ShareType;

public class ShareStatusListener {
    /**
     * 分享状态情况
     */
    public void onShareStatus(int status) {

    }

    /**
     * 分享结果
     */
    public void onShareFinished(ShareType type, int code, Object msg) {

    }
}
