/*
 * Every bind gets the same binder. Each dispatch rebuilds an event postcard from the RemoteEntity
 * and navigates it on the thread that delivered the call. The VRouterResult goes back through the
 * callback before dispatch returns.
 */
package com.evvira.rogers.vrouter.remote;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.evvira.rogers.vrouter.entity.VRouterResult;
import com.evvira.rogers.vrouter.launcher.VRouter;

/**
 * Bound service of the main process that runs event routes sent from other processes and
 * answers each through its callback.
 */
public class RemoteService extends Service {

    private final IRemoteInterface.Stub binder = new IRemoteInterface.Stub() {
        @Override
        public boolean isConnected() {
            // Answering at all shows the binder is alive, so there is nothing further to check.
            return true;
        }

        @Override
        public void dispatch(RemoteEntity entity, IRemoteCallback callback) throws RemoteException {
            VRouterResult result;
            try {
                result = VRouter.withEvent(entity.path, entity.name)
                        .setEventName(entity.eventName)
                        .setProcessName(entity.processName)
                        .setClassLoaderIndex(entity.classLoaderIndex)
                        .putParams(entity.params)
                        .navigation();
            } catch (Exception e) {
                // Any exception while resolving or running the event becomes a failure result with
                // code 4 carrying the exception, so the caller still gets an answer.
                result = VRouterResult.failWithData(e, 4, "Call event method error!");
            }
            if (callback != null) {
                // A null navigation result is sent as cancel(); RemoteResult's constructor reads
                // the result's fields and so needs a non-null one.
                callback.onResult(new RemoteResult(result != null ? result : VRouterResult.cancel()));
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
