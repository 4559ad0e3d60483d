/*
 * Defines a Binder contract by which one process asks another for login data: it can register a
 * listener, unregister it, and make a blocking requestBundle call that sends a login type and an
 * optional Bundle and gets an optional Bundle back. In the serving process the stub turns incoming
 * transactions into calls on the three abstract methods. In the calling process asInterface
 * returns either that same object or a proxy that writes the matching parcel layout and transacts.
 * Listeners cross as binders and are wrapped by IWrapperLoginDaemonListener's stub, so the daemon
 * can call back later through onResult.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWrapperLoginDaemon extends IInterface {

    /**
     * Server side, subclassed in the serving process; attaching the descriptor lets
     * queryLocalInterface find this object when the caller lives in the same process.
     */
    abstract class IWrapperLoginDaemonStub extends Binder implements IWrapperLoginDaemon {
        public IWrapperLoginDaemonStub() {
            this.attachInterface(this, "com.tencent.qqlive.modules.vb.wrapperloginservice.IWrapperLoginDaemon");
        }

        /**
         * A null binder gives null; a same-process binder gives the local object, so calls are
         * plain Java calls with no parceling; any other binder is wrapped in a new proxy.
         */
        public static IWrapperLoginDaemon asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.tencent.qqlive.modules.vb.wrapperloginservice.IWrapperLoginDaemon");
                return (IWrapperLoginDaemon) (iin != null && iin instanceof IWrapperLoginDaemon ? (IWrapperLoginDaemon) iin : new IWrapperLoginDaemonStub.IWrapperLoginDaemonProxy(obj));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs for each incoming call; codes 1, 2 and 3 must match the codes the proxy passes to
         * transact, and any other code falls through to Binder's own handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            Bundle _result;
            switch (code) {
                // Lets a remote caller ask which interface this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.tencent.qqlive.modules.vb.wrapperloginservice.IWrapperLoginDaemon");
                    return true;
                case 1:
                    // Rejects the call with a SecurityException unless the caller wrote this exact
                    // descriptor as its interface token.
                    data.enforceInterface("com.tencent.qqlive.modules.vb.wrapperloginservice.IWrapperLoginDaemon");
                    // A null binder from the caller arrives here as a null listener and is passed
                    // on as is.
                    this.registerListener(IWrapperLoginDaemonListener.IWrapperLoginDaemonListenerStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.tencent.qqlive.modules.vb.wrapperloginservice.IWrapperLoginDaemon");
                    this.unregisterListener(IWrapperLoginDaemonListener.IWrapperLoginDaemonListenerStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.tencent.qqlive.modules.vb.wrapperloginservice.IWrapperLoginDaemon");
                    // Reads in the order the proxy writes: the login type, then a presence flag,
                    // then a Bundle only when the flag is nonzero.
                    _result = this.requestBundle(data.readInt(), 0 != data.readInt() ? (Bundle) Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    // Encodes a null result as a single 0 and anything else as 1 followed by the
                    // Bundle, which is what the proxy reads back.
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side; each call obtains parcels, writes the token and arguments, transacts with
         * flags 0 so the caller waits for the reply, and recycles both parcels in finally even
         * when transact throws.
         */
        private static class IWrapperLoginDaemonProxy implements IWrapperLoginDaemon {
            private IBinder remote;

            IWrapperLoginDaemonProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void registerListener(IWrapperLoginDaemonListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.tencent.qqlive.modules.vb.wrapperloginservice.IWrapperLoginDaemon");
                    _data.writeStrongBinder((IBinder) (listener != null ? listener.asBinder() : null));
                    this.remote.transact(1, _data, _reply, 0);
                    // Rethrows here any exception the server wrote in place of writeNoException.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterListener(IWrapperLoginDaemonListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.tencent.qqlive.modules.vb.wrapperloginservice.IWrapperLoginDaemon");
                    _data.writeStrongBinder((IBinder) (listener != null ? listener.asBinder() : null));
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Bundle requestBundle(int loginType, Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                Bundle _result;
                try {
                    _data.writeInterfaceToken("com.tencent.qqlive.modules.vb.wrapperloginservice.IWrapperLoginDaemon");
                    _data.writeInt(loginType);
                    // The flag tells the server whether a Bundle follows, so a null argument costs
                    // one int.
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    // A 0 flag from the server yields a null result instead of an empty Bundle.
                    _result = 0 != _reply.readInt() ? (Bundle) Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }

    void registerListener(IWrapperLoginDaemonListener listener) throws RemoteException;

    void unregisterListener(IWrapperLoginDaemonListener listener) throws RemoteException;

    Bundle requestBundle(int loginType, Bundle bundle) throws RemoteException;
}
