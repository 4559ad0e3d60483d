// Stand-in for the WeChat OpenSDK's share message (com.tencent.mm.opensdk, not served): title,
// description and thumbnail around one media object (web page, image, video, ...).
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** What a message carries. */
    public interface IMediaObject {
    }
}
