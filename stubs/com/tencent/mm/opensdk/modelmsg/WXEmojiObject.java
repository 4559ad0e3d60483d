// Stand-in for the WeChat OpenSDK's emoji (sticker) media (com.tencent.mm.opensdk, not served): a
// local file.
package com.tencent.mm.opensdk.modelmsg;

public class WXEmojiObject implements WXMediaMessage.IMediaObject {
    public String emojiPath;
}
