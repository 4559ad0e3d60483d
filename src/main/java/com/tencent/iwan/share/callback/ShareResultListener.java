/*
 * Abstract callback for one share attempt: start, completion with a status code and message, and
 * cancel, each tagged with its ShareType.
 */
package com.tencent.iwan.share.callback;

import com.tencent.iwan.share.item.ShareType;

public abstract class ShareResultListener {
    //开始分享
    public abstract void onShareStart(ShareType type);
    //分享完成
    public abstract void onShareResult(ShareType type,int status,String msg);
    //取消分享
    public abstract void onShareCancel(ShareType type);

}
