package com.tencent.qqlive.modules.vb.platforminfo.api;

/**
 * UI尺寸分档的回调接口
 */
public interface SizeTypeCallback {

    /**
     * UI尺寸Type改变回调
     */
    void onSizeTypeChanged(int sizeType);
}
