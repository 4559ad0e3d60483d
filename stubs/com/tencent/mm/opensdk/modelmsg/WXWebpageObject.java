// Stand-in for the WeChat OpenSDK's web page media (com.tencent.mm.opensdk, not served).
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
