// Stand-in for the WeChat OpenSDK's mini-program media (com.tencent.mm.opensdk, not served): the
// program's user name and page path, and the web page shown where mini programs are not supported.
package com.tencent.mm.opensdk.modelmsg;

public class WXMiniProgramObject implements WXMediaMessage.IMediaObject {
    public String userName;
    public String path;
    public String webpageUrl;
}
