/*
 * Handles the reply to the upgrade info request. On success it has the manager build the info and
 * store it as the current info, then on the main thread publishes it to the manager's LiveData and
 * passes it to the caller's callback. A null build result is replaced by an info with no upgrade.
 * On error, a no-upgrade info goes to the callback on the main thread and is posted to the
 * LiveData.
 */
package com.tencent.iwan.upgrade;

import com.tencent.iwan.basicapi.thread.ThreadService;
import com.tencent.iwan.log.IWanLog;
import com.tencent.iwan.network.api.RequestBuilder;
import com.tencent.iwan.network.api.RequestData;
import com.tencent.iwan.network.api.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import trpc.iwan_app.upgrade.GetUpgradeInfoReq;
import trpc.iwan_app.upgrade.GetUpgradeInfoRsp;

public final class UpgradeInfoCallback extends RequestBuilder.NoOpListener<GetUpgradeInfoReq, GetUpgradeInfoRsp> {
    /**
     * May be null; both static helpers skip the call in that case.
     */
    final Function1<AppUpgradeInfo, Unit> callback;

    UpgradeInfoCallback(Function1<? super AppUpgradeInfo, Unit> lVar) {
        this.callback = (Function1<AppUpgradeInfo, Unit>) lVar;
    }

    private static void notifyCallback(Function1<AppUpgradeInfo, Unit> lVar, AppUpgradeInfo appUpgradeInfo) {
        Intrinsics.checkNotNullParameter(appUpgradeInfo, "$tempUpgrade");
        if (lVar != null) {
            lVar.invoke(appUpgradeInfo);
        }
    }

    private static void publishInfo(AppUpgradeInfo appUpgradeInfo, Function1<AppUpgradeInfo, Unit> lVar) {
        Intrinsics.checkNotNullParameter(appUpgradeInfo, "$it");
        // LiveData setValue must run on the main thread, which is why this helper is invoked only
        // from runnables passed to execToMain.
        UpgradeManager.instance.getInfoLiveData().setValue(appUpgradeInfo);
        if (lVar != null) {
            lVar.invoke(appUpgradeInfo);
        }
    }

    @Override
    public void onError(int i, RequestData<GetUpgradeInfoReq> requestData, Response<GetUpgradeInfoRsp> response, Throwable th) {
        Intrinsics.checkNotNullParameter(requestData, "request");
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(th, "throwable");
        super.onError(i, requestData, response, th);
        final AppUpgradeInfo appUpgradeInfo = new AppUpgradeInfo();
        // A fresh info has no URL, so with the flag off hasNewVersion returns false and the dialog
        // callback shows only the toast.
        appUpgradeInfo.setNeedUpgrade(false);
        ThreadService.Companion.getInstance().execToMain(new Runnable() {
            @Override
            public final void run() {
                UpgradeInfoCallback.notifyCallback(callback, appUpgradeInfo);
            }
        });
        // postValue can be called from any thread, unlike the setValue used on the success path.
        UpgradeManager.instance.getInfoLiveData().postValue(appUpgradeInfo);
    }

    @Override
    public void onSuccess(RequestData<GetUpgradeInfoReq> requestData, Response<GetUpgradeInfoRsp> response) {
        Intrinsics.checkNotNullParameter(requestData, "request");
        Intrinsics.checkNotNullParameter(response, "response");
        UpgradeManager manager = UpgradeManager.instance;
        // A null parsed body makes the builder return null, which leads to the fallback branch
        // below.
        manager.setCurrentInfo(UpgradeManager.access$buildUpgradeInfo(manager, response.getParsed()));
        final AppUpgradeInfo currentInfo = UpgradeManager.instance.getCurrentInfo();
        if (currentInfo != null) {
            final Function1<AppUpgradeInfo, Unit> lVar = this.callback;
            ThreadService.Companion.getInstance().execToMain(new Runnable() {
                @Override
                public final void run() {
                    UpgradeInfoCallback.publishInfo(currentInfo, lVar);
                }
            });
        } else {
            final AppUpgradeInfo appUpgradeInfo = new AppUpgradeInfo();
            appUpgradeInfo.setNeedUpgrade(false);
            ThreadService.Companion.getInstance().execToMain(new Runnable() {
                @Override
                public final void run() {
                    UpgradeInfoCallback.publishInfo(appUpgradeInfo, callback);
                }
            });
        }
        // Logs the stored info through its toString; a null info prints as "null".
        IWanLog.debug("AppUpgrade", String.valueOf(UpgradeManager.instance.getCurrentInfo()));
    }
}
