package com.tencent.qqlive.modules.vb.personalize.export;

/**
 * 分桶信息，stored as JSON and sent in every request head.
 */
public class VBBucketInfo {
    public int mBucketId;
    public String mExtra;
}
