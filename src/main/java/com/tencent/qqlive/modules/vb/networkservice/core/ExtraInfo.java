package com.tencent.qqlive.modules.vb.networkservice.core;

/**
 * @name: ExtraInfo
 * @description: 扩展信息
 */
public interface ExtraInfo {
}
