/*
 * Sets up the game tab: a title, two share buttons that send one shared ShareItem, and a protocol
 * request whose result is printed into a debug text view. The share button opens a
 * ShareDialogBuilder dialog with the default targets. The shareQQ button skips the dialog and
 * shares directly through a ShareLauncher with the default ShareType. The request is a
 * SendHistoryReq sent cache-only through the stream adapter, and its id is handed to addRequestId.
 * The share callbacks do no more than call their super methods and write debug logs.
 */
package com.tencent.iwan.fragment;

import com.tencent.iwan.basicapi.thread.ThreadService;
import com.tencent.iwan.basiccomponent.fragment.BaseLayerFragment;
import com.tencent.iwan.databinding.FragmentGameTabBinding;
import com.tencent.iwan.log.IWanLog;
import com.tencent.iwan.network.api.RequestBuilder;
import com.tencent.iwan.network.api.RequestData;
import com.tencent.iwan.network.api.Response;
import com.tencent.iwan.protocol.ProtocolAdapters;
import com.tencent.iwan.share.callback.ShareResultListener;
import com.tencent.iwan.share.callback.ShareStatusListener;
import com.tencent.iwan.share.dialog.ShareDialogBuilder;
import com.tencent.iwan.share.item.ShareItem;
import com.tencent.iwan.share.item.ShareLauncher;
import com.tencent.iwan.share.item.ShareType;

import trpc.iwan.gift_server.SendHistoryReq;
import trpc.iwan.gift_server.SendHistoryRsp;

public class GameFragment extends BaseLayerFragment<FragmentGameTabBinding> {

    @Override
    public FragmentGameTabBinding createViewBinding() {
        return FragmentGameTabBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        setTitle("爱玩游戏");

        // Built once in initViews and captured by both click lambdas, so both share paths send the
        // same content and any change to it affects both.
        final ShareItem shareItem = new ShareItem();
        shareItem.setTitle("分享qq测试");
        shareItem.setContent("content");
        shareItem.setSingleTitle("SingleTitle");
        shareItem.setSubTitle("MSubTitle");
        shareItem.setContentTail("ContentTail");
        shareItem.setImgURL("https://puui.qpic.cn/vupload/0_20171008/logo_square.png/0");
        shareItem.setShareUrl("https://developers.weixin.qq.com/doc/oplatform/Downloads/Android_Resource.html");

        // Each click creates a new builder and dialog, so listeners are attached fresh on every
        // tap.
        binding.share.setOnClickListener(v -> {
            ShareDialogBuilder builder = new ShareDialogBuilder(getActivity());
            builder.setShareData(shareItem);
            builder.addDefaultTypes();
            // Both overrides call super first and then only log the status or the item id.
            builder.setDialogListener(new ShareStatusListener() {
                @Override
                public void onShareStatus(int status) {
                    super.onShareStatus(status);
                    IWanLog.debug(getTagName(), "onClose:" + status);
                }

                @Override
                public void onShareFinished(ShareType type, int id, Object target) {
                    super.onShareFinished(type, id, target);
                    IWanLog.debug(getTagName(), "onItemClick:" + id);
                }
            });

            // Each result callback only writes a debug line; none of them changes the UI or the
            // share flow.
            builder.setResultListener(new ShareResultListener() {
                @Override
                public void onShareStart(ShareType shareType) {
                    IWanLog.debug(getTagName(), "onShareCanceled");
                }

                @Override
                public void onShareResult(ShareType shareType, int result, String errorMsg) {
                    IWanLog.debug(getTagName(), "onShareFailed");
                }

                @Override
                public void onShareCancel(ShareType shareType) {
                    IWanLog.debug(getTagName(), "onShareSucceed");
                }

            });

            builder.build().show();
        });


        // Direct share: type, listener, data and activity are all set on the launcher before
        // share() is called last.
        binding.shareQQ.setOnClickListener(v -> {
            ShareLauncher launcher = new ShareLauncher(getActivity());
            launcher.setShareType(ShareType.Companion.typeDefault());
            launcher.setListener(new ShareResultListener() {
                @Override
                public void onShareCancel(ShareType shareType) {
                    IWanLog.debug(getTagName(), "onShareSucceed");
                }

                @Override
                public void onShareStart(ShareType shareType) {
                }

                @Override
                public void onShareResult(ShareType shareType, int result, String errorMsg) {
                }
            });
            launcher.setShareData(shareItem);
            launcher.setActivity(getActivity());
            launcher.share();

        });

        // The request asks for page 10 with 10 items per page.
        final SendHistoryReq req = new SendHistoryReq.Builder()
                .page(10)
                .page_size(10)
                .build();

        // setTag takes the request itself and setAdapter the decoder for SendHistoryRsp; all three
        // setters run before send.
        RequestBuilder<SendHistoryReq, SendHistoryRsp> builder = ProtocolAdapters.getStreamAdapter();

        builder.setTag(req);
        builder.setAdapter(SendHistoryRsp.ADAPTER);
        builder.setListener(new RequestBuilder.NoOpListener<SendHistoryReq, SendHistoryRsp>() {
            @Override
            public void onError(int error, RequestData<SendHistoryReq> request, Response<SendHistoryRsp> response, Throwable throwable) {
                super.onError(error, request, response, throwable);
                // The text is set through execToMain, so the view change runs on the main thread
                // whatever thread delivers the callback.
                ThreadService.getDefault().execToMain(new Runnable() {
                    @Override
                    public void run() {
                        binding.debugLog.setText(throwable.toString());
                    }
                });
            }

            @Override
            public void onSuccess(RequestData<SendHistoryReq> request, Response<SendHistoryRsp> data) {
                ThreadService.getDefault().execToMain(new Runnable() {
                    @Override
                    public void run() {
                        // getParsed is the decoded SendHistoryRsp, shown through its toString.
                        binding.debugLog.setText(data.getParsed().toString());
                    }
                });
            }
        });

        // Called before send so the cache-only mode applies to this request.
        builder.setCacheOnly();

        // send returns the request id, which is registered with the base fragment through
        // addRequestId.
        addRequestId(builder.send());
    }


}
