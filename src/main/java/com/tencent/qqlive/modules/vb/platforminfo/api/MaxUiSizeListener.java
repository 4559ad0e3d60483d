/*
 * Receives maximum UI size changes, both as a SizeType tier and as a raw float.
 */
package com.tencent.qqlive.modules.vb.platforminfo.api;

public interface MaxUiSizeListener {

    /**
     * 最大UI尺寸分类回调
     */
    void onMaxUiSizeTypeChanged(SizeType maxUiSizeType);

    /**
     * 最大UI尺寸自适应值回调
     */
    void onMaxUiSizeChanged(float maxUiSize);

}
