/*
 * Sets up the share SDK at app start and supplies share content for each scene. init configures
 * ShareSdk with the app name, the WeChat and QQ ids from BusinessConfig and the file provider
 * authority. It then starts an asynchronous fetch whose ShareListCallback stores each returned
 * ShareItem in KeyValue under "shareParams_" plus its scen. getShareItem reads that store and
 * falls back to a stored "default" item, then to a built-in one. createDialog wraps the item in a
 * dialog with four default channel types. isChannelAvailable and resolveChannels filter channels
 * by installed apps and by the registry.
 */
package com.tencent.iwan.share;

import android.app.Activity;
import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.tencent.iwan.basiccomponent.util.SafeGson;
import com.tencent.iwan.bean.BaseResponse;
import com.tencent.iwan.kv.KeyValue;
import com.tencent.iwan.network.api.RequestBuilder;
import com.tencent.iwan.network.api.RequestData;
import com.tencent.iwan.network.api.RequestListener;
import com.tencent.iwan.network.api.Response;
import com.tencent.iwan.protocol.ProtocolAdapters;
import com.tencent.iwan.proxy.BusinessConfig;
import com.tencent.iwan.proxy.ServiceRegistry;
import com.tencent.iwan.share.dialog.ShareChannel;
import com.tencent.iwan.share.dialog.ShareDialog;
import com.tencent.iwan.share.dialog.ShareDialogBuilder;
import com.tencent.iwan.share.item.ShareItem;
import com.tencent.iwan.share.item.ShareType;
import com.tencent.qqlive.share.ShareLauncher;
import com.tencent.qqlive.share.ShareSdk;
import com.tencent.qqlive.utils.AppContext;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 完成初始化和参数网络加载
 */
public final class ShareManager {

    public static final ShareManager INSTANCE = new ShareManager();

    private ShareManager() {

    }

    /**
     * Must run before any share call. Each SDK setting is applied in order, and the remote fetch
     * starts only after all of them succeed.
     */
    public final void init(@NotNull Application context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ShareSdk.init(context, AppContext.getString(R.string.app_name), null);
        Object iBusinessConfig = ServiceRegistry.getInstance(BusinessConfig.class);
        Intrinsics.checkNotNullExpressionValue(iBusinessConfig, "get(IBusinessConfig::class.java)");
        BusinessConfig businessConfig = (BusinessConfig) iBusinessConfig;
        ShareSdk.setAppId(businessConfig.getWxAppId(), "");
        String qqAppId = businessConfig.getQqAppId();
        Intrinsics.checkNotNullExpressionValue(qqAppId, "iBusinessConfig.qqAppId");
        // A QQ app id that is not numeric throws NumberFormatException here, before the file
        // provider is set and before the remote fetch is started.
        ShareSdk.setQqAppId(Long.parseLong(qqAppId), 1L);
        ShareSdk.setFileProviderAuthority("com.tencent.iwan.fileprovider");
        fetchRemoteParams();
    }

    /**
     * The request is asynchronous, so until onSuccess runs, getShareItem only sees what KeyValue
     * already holds, or the built-in default.
     */
    private void fetchRemoteParams() {
        RequestBuilder<Object, String> builder = ProtocolAdapters.getTextAdapter();
        builder.setUrl("https://config.example/cache/wuji/object?appid=YOUR_APP_ID&schemaid=shareParams&appkey=YOUR_APP_KEY");
        builder.setListener(new ShareListCallback());
        builder.send();

    }

    /**
     * Types 105 and 104 need WeChat installed, and 106 and 102 need QQ; any other type is reported
     * as available.
     */
    public final boolean isChannelAvailable(@NotNull ShareType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        if (type == ShareType.Companion.type105() || type == ShareType.Companion.type104()) {
            return ShareLauncher.isWeChatInstalled();
        } else if (type == ShareType.Companion.type106() || type == ShareType.Companion.type102()) {
            return ShareLauncher.isQqInstalled();
        } else {
            return true;
        }
    }

    /**
     * Keeps input order and duplicates, and silently drops types the registry has no channel for.
     * For example, [105, typeDefault] yields one channel, because typeDefault has no channelMap
     * entry.
     */
    public final ArrayList<ShareChannel> resolveChannels(@NotNull ArrayList<ShareType> shareTypes) {
        Intrinsics.checkNotNullParameter(shareTypes, "shareTypes");
        ArrayList<ShareChannel> list = new ArrayList<>();
        for (ShareType idType : shareTypes) {
            ShareChannel shareChannel = ShareTypeRegistry.INSTANCE.getChannelMap().get(idType);
            if (shareChannel != null) {
                list.add(shareChannel);
            }
        }
        return list;
    }

    /**
     * Two-level fallback: the item stored under "shareParams_default", otherwise a fresh item
     * built from hard-coded text and URLs.
     */
    private ShareItem defaultShareItem() {
        ShareItem item = KeyValue.getObject(paramsKey("default"), ShareItem.class);
        if (item == null) {
            item = new ShareItem();
            item.setTitle("推荐给你一个免费领取游戏礼包的APP！~");
            item.setContent("王者荣耀、和平精英等热门手游礼包都能免费领取哦！");
            // Single title and subtitle reuse the content text.
            item.setSingleTitle(item.getContent());
            item.setSubTitle(item.getContent());
            item.setShareUrl("https://activity.example/act/index.html?ovscroll=0&page=index");
            item.setImgURL("https://images.example/share.jpg");
        }
        return item;

    }

    /**
     * For example, scen "invite" gives "shareParams_invite"; ShareListCallback writes under the
     * same keys, so both sides must keep this format.
     */
    private String paramsKey(String scen) {
        return "shareParams_" + scen;
    }

    /**
     * Never returns null: a scene with no stored item gets the default item.
     */
    @NotNull
    public final ShareItem getShareItem(@NotNull String scen) {
        Intrinsics.checkNotNullParameter(scen, "scen");
        ShareItem item = KeyValue.getObject(paramsKey(scen), ShareItem.class);
        return item == null ? defaultShareItem() : item;
    }

    /**
     * Only the share item and the four default types are set; no listener, scene or params are
     * attached.
     */
    @NotNull
    public final ShareDialog createDialog(@NotNull Activity activity, @NotNull String scen) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(scen, "scen");
        ShareItem shareItem = getShareItem(scen);
        final ShareDialogBuilder shareDialogBuilder = new ShareDialogBuilder(activity);
        shareDialogBuilder.addDefaultTypes();
        shareDialogBuilder.setShareData(shareItem);
        return shareDialogBuilder.build();
    }

    /**
     * Receives the remote share-parameter response and caches each item by scene.
     */
    public final class ShareListCallback implements RequestListener<Object, String> {
        ShareListCallback() {
        }

        @Override
        public void onError(int taskId, @NotNull RequestData<Object> data, @Nullable Response<String> state, @Nullable Throwable error) {
            // Delegates to the listener's default error handling; nothing is written, so items
            // stored earlier stay in use.
            RequestListener.Defaults.handleError(this, taskId, data, state, error);
        }

        @Override
        public void onSuccess(@NotNull RequestData<Object> data, @NotNull Response<String> state) {
            Intrinsics.checkNotNullParameter(data, "request");
            Intrinsics.checkNotNullParameter(state, "response");
            // The response text is parsed by Gson into a BaseResponse of ShareItem list, using the
            // generic type captured by ShareItemListToken.
            BaseResponse<List<ShareItem>> gsonCollect = (BaseResponse<List<ShareItem>>) SafeGson.fromJsonWithNewGson(state.getParsed(), new ShareItemListToken().getType());
            List<ShareItem> list = gsonCollect.getData();
            // A null data list leaves the store unchanged. Each item overwrites any earlier entry
            // for its scen, so for duplicate scenes the last item in the list wins.
            if (list != null) {
                for (ShareItem item : list) {
                    KeyValue.putObject(paramsKey(item.getScen()), item);
                }
            }
        }

        /**
         * Anonymous-style TypeToken subclass that keeps the generic list type available at runtime
         * for Gson.
         */
        public final class ShareItemListToken extends TypeToken<BaseResponse<List<? extends ShareItem>>> {
            ShareItemListToken() {
            }
        }
    }
}
