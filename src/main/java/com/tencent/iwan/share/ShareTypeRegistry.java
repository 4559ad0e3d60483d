/*
 * Static lookup tables, filled once in the static initializer, that link numeric ids, ShareType
 * values, dialog channels (title string and icon) and short scheme strings. typeOf turns an id
 * into a type, and getChannelMap feeds ShareManager.resolveChannels. The maps are shared static
 * HashMaps handed out directly, so they are the single source every caller reads.
 */
package com.tencent.iwan.share;

import com.tencent.iwan.share.dialog.ShareChannel;
import com.tencent.iwan.share.item.ShareType;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

public final class ShareTypeRegistry {
    private static final HashMap<Integer, ShareType> typeById = new HashMap<>(16);
    private static final HashMap<ShareType, ShareChannel> channelMap = new HashMap<>(16);
    /**
     * Unlike channelMap, this map also has typeDefault ("copy"), so the default type has a scheme
     * but no dialog channel.
     */
    private static final HashMap<ShareType, String> schemeMap = new HashMap<>(16);

    public final static ShareTypeRegistry INSTANCE = new ShareTypeRegistry();

    static {
        typeById.put(105, ShareType.Companion.type105());
        typeById.put(104, ShareType.Companion.type104());
        typeById.put(106, ShareType.Companion.type106());
        typeById.put(102, ShareType.Companion.type102());

        channelMap.put(ShareType.Companion.type105(),
                new ShareChannel(R.string.share_wx, R.drawable.ic_wechat, ShareType.Companion.type105()));
        channelMap.put(ShareType.Companion.type104(),
                new ShareChannel(R.string.share_wx_timeline, R.drawable.ic_wx_timeline, ShareType.Companion.type104()));
        channelMap.put(ShareType.Companion.type106(),
                new ShareChannel(R.string.share_qq, R.drawable.ic_qq, ShareType.Companion.type106()));
        channelMap.put(ShareType.Companion.type102(),
                new ShareChannel(R.string.share_qzone, R.drawable.ic_qzone, ShareType.Companion.type102()));

        schemeMap.put(ShareType.Companion.type105(), "wxf");
        schemeMap.put(ShareType.Companion.type104(), "wxq");
        schemeMap.put(ShareType.Companion.type106(), "qqf");
        schemeMap.put(ShareType.Companion.type102(), "qzone");
        schemeMap.put(ShareType.Companion.typeDefault(), "copy");
    }

    private ShareTypeRegistry() {
    }

    /**
     * Unknown ids fall back to type105: typeOf(102) gives type102, while typeOf(999) gives
     * type105.
     */
    @NotNull
    public final ShareType typeOf(int value) {
        ShareType it = typeById.get(value);
        return it == null ? (ShareType.Companion.type105()) : it;
    }

    /**
     * Returns the live map, not a copy; a caller's changes are seen by every later lookup.
     */
    @NotNull
    public final HashMap<ShareType, ShareChannel> getChannelMap() {
        return channelMap;
    }


}
