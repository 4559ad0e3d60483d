/*
 * Carries a login callback across processes as a one-way Binder call that holds an event type and
 * an optional Bundle. The receiving side subclasses the stub and implements onEvent. The sending
 * side calls asInterface on the binder it holds. In the same process it gets the stub object
 * itself; otherwise it gets Proxy2, which writes the interface token, the event type, a 0/1
 * presence flag and the bundle into a parcel. onTransact reads these back in the same order before
 * it calls onEvent.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 登录守护进程返回callback接口
 */
public interface ILoginDaemonListener extends IInterface {

    abstract class ILoginDaemonListenerStub extends Binder implements ILoginDaemonListener {
        private static final String DESCRIPTOR = "com.tencent.qqlive.modules.vb.loginservice.ILoginDaemonListener";
        private static final int TRANSACTION_onEvent = 1; //aidl生成文件, 方法从1开始计数

        public ILoginDaemonListenerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILoginDaemonListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // queryLocalInterface finds the stub only when the binder lives in this process, so
            // local callers skip parceling entirely.
            IInterface iface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iface != null && iface instanceof ILoginDaemonListener) {
                return (ILoginDaemonListener) iface;
            }
            return new Proxy2(iBinder); //在远程, 就会返回Proxy对象
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onEvent:
                    // enforceInterface throws a SecurityException if the parcel's interface token
                    // does not match DESCRIPTOR, so the payload is read only for this interface.
                    data.enforceInterface(DESCRIPTOR);
                    int eventType = data.readInt();
                    Bundle bundle = null;
                    // Reads the presence flag that Proxy2.onEvent wrote, so a null Bundle arrives
                    // as null; the read order must match the write order exactly.
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    onEvent(eventType, bundle);
                    return true;
            }
            // Codes other than these two fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy2 implements ILoginDaemonListener {
            private IBinder remote;

            Proxy2(IBinder remoteBinder) {
                remote = remoteBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onEvent(int eventType, Bundle bundle) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(eventType);
                    if (bundle != null) {
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // With FLAG_ONEWAY and no reply parcel, the call returns without waiting for
                    // the receiver to run onEvent.
                    remote.transact(TRANSACTION_onEvent, parcel, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // The finally block recycles the pooled parcel even if transact throws.
                    parcel.recycle();
                }
            }
        }
    }

    /**
     * callback to client
     *
     * @param eventType 事件类型
     * @param data      必要的数据
     */
    void onEvent(int eventType, Bundle data) throws RemoteException;

}
