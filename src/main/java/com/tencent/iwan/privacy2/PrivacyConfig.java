package com.tencent.iwan.privacy2;

/**
 * Settings of the privacy-compliance SDK given to its builder in PrivacyProtector.init; the app
 * keeps the SDK's defaults.
 */
public class PrivacyConfig {
}
