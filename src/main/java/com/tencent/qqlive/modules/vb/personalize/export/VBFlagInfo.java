package com.tencent.qqlive.modules.vb.personalize.export;

/**
 * 标记信息，stored as JSON and sent in every request head.
 */
public class VBFlagInfo {
    public boolean mIsChecking;
    public boolean mIsDebugEnabled;
}
