/*
 * Defines the one-way callback the daemon uses to push a result code and an optional Bundle to a
 * registered listener. The stub in the listening process dispatches transaction 1 to onResult. The
 * proxy sends with the one-way flag and no reply parcel, so the sender does not wait and gets no
 * exception back from the listener.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWrapperLoginDaemonListener extends IInterface {
    /**
     * Listener side; subclasses implement onResult, and the descriptor lets a same-process binder
     * resolve to this object directly.
     */
    abstract class IWrapperLoginDaemonListenerStub extends Binder implements IWrapperLoginDaemonListener {
        public IWrapperLoginDaemonListenerStub() {
            this.attachInterface(this, "com.tencent.qqlive.modules.vb.wrapperloginservice.IWrapperLoginDaemonListener");
        }

        /**
         * Same rule as the daemon's asInterface: null stays null, a local binder is returned as
         * is, and a remote binder gets a proxy.
         */
        public static IWrapperLoginDaemonListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.tencent.qqlive.modules.vb.wrapperloginservice.IWrapperLoginDaemonListener");
                return (IWrapperLoginDaemonListener) (iin != null && iin instanceof IWrapperLoginDaemonListener ? (IWrapperLoginDaemonListener) iin : new IWrapperLoginDaemonListenerStub.IWrapperLoginDaemonListenerProxy(obj));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.tencent.qqlive.modules.vb.wrapperloginservice.IWrapperLoginDaemonListener");
                    return true;
                case 1:
                    data.enforceInterface("com.tencent.qqlive.modules.vb.wrapperloginservice.IWrapperLoginDaemonListener");
                    // Reads the code, the presence flag and then the Bundle only if the flag is
                    // nonzero; no writeNoException follows because the proxy sends no reply parcel
                    // to write into.
                    this.onResult(data.readInt(), 0 != data.readInt() ? (Bundle) Bundle.CREATOR.createFromParcel(data) : null);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Used by the daemon side to call a listener that lives in another process.
         */
        private static class IWrapperLoginDaemonListenerProxy implements IWrapperLoginDaemonListener {
            private IBinder remote;

            IWrapperLoginDaemonListenerProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onResult(int code, Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.tencent.qqlive.modules.vb.wrapperloginservice.IWrapperLoginDaemonListener");
                    _data.writeInt(code);
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Flag 1 marks the call one-way, so transact returns without waiting for
                    // onResult to run.
                    this.remote.transact(1, _data, (Parcel) null, 1);
                } finally {
                    _data.recycle();
                }

            }
        }
    }

    void onResult(int code, Bundle bundle) throws RemoteException;
}
