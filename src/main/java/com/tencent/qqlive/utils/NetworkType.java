/*
 * Network kinds NetworkUtils tells apart; UN_DETECT makes it refresh before answering.
 */
package com.tencent.qqlive.utils;

/**
 * 网络类型
 */
public enum NetworkType {
    UN_DETECT,
    NO_NETWORK,
    WIFI,
    MOBILE_2G,
    MOBILE_3G,
    MOBILE_4G,
    MOBILE_5G
}
