/*
 * Receives current-window UI size changes, both as a raw float and as a SizeType tier.
 */
package com.tencent.qqlive.modules.vb.platforminfo.api;

public interface CurrentWindowUiSizeListener {

    /**
     * 当前窗口自适应值回调
     */
    void onCurrentWindowUiSizeChanged(float currentWindowUiSize);

    /**
     * 当前窗口按档位回调
     */
    void onCurrentWindowUiSizeTypeChanged(SizeType currentWindowUiSizeType);

}
