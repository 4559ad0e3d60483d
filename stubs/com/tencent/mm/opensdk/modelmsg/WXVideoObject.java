// Stand-in for the WeChat OpenSDK's video media (com.tencent.mm.opensdk, not served).
package com.tencent.mm.opensdk.modelmsg;

public class WXVideoObject implements WXMediaMessage.IMediaObject {
    public String videoUrl;
}
