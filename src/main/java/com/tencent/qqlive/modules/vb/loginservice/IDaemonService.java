/*
 * Hand-written Binder interface for a login daemon: register or unregister a listener, and
 * exchange Bundles keyed by a request id. Stub is the receiving side and decodes transactions 1 to
 * 3 in onTransact; Proxy2 is the sending side and writes the same layout. Both sides must agree on
 * the descriptor string, the codes and the field order. asInterface returns the local object
 * inside one process and wraps a remote binder in Proxy2 otherwise.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDaemonService extends IInterface {

    void registerCallback(ILoginDaemonListener listener) throws RemoteException;
    void unregisterCallback(ILoginDaemonListener listener) throws RemoteException;

    Bundle requestBundle(int requestId, Bundle data) throws RemoteException;

    /**
     * attachInterface registers this object under the descriptor, so queryLocalInterface finds it
     * for same-process callers.
     */
    abstract class Stub extends Binder implements IDaemonService {

        public Stub() {
            this.attachInterface(this, "com.tencent.qqlive.modules.vb.loginservice.ILoginDaemon");
        }

        public static IDaemonService asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            } else {
                IInterface iInterface = binder.queryLocalInterface("com.tencent.qqlive.modules.vb.loginservice.ILoginDaemon");
                // A same-process binder yields the object itself and calls run directly; a remote
                // binder gets a Proxy2 that marshals every call.
                return (iInterface != null && iInterface instanceof IDaemonService) ? (IDaemonService)iInterface : new IDaemonService.Stub.Proxy2(binder);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    // enforceInterface rejects a Parcel whose token is not this descriptor, so
                    // every case checks it before reading arguments.
                    data.enforceInterface("com.tencent.qqlive.modules.vb.loginservice.ILoginDaemon");
                    ILoginDaemonListener listener = ILoginDaemonListener.ILoginDaemonListenerStub.asInterface(data.readStrongBinder());
                    this.registerCallback(listener);
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.tencent.qqlive.modules.vb.loginservice.ILoginDaemon");
                    listener = ILoginDaemonListener.ILoginDaemonListenerStub.asInterface(data.readStrongBinder());
                    this.unregisterCallback(listener);
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.tencent.qqlive.modules.vb.loginservice.ILoginDaemon");
                    int requestId = data.readInt();
                    Bundle bundle = null;
                    // A nonzero int marks that a Bundle follows and 0 stands for null, matching
                    // what Proxy2.requestBundle writes.
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    bundle = this.requestBundle(requestId, bundle);
                    reply.writeNoException();
                    if(bundle != null) {
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, since the bundle is
                        // a return value.
                        bundle.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 1598968902:
                    // Answers a descriptor query with the descriptor string.
                    reply.writeString("com.tencent.qqlive.modules.vb.loginservice.ILoginDaemon");
                    return true;
            }
            // Any other code falls through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy2 implements IDaemonService {
            private IBinder remote;

            Proxy2(IBinder iBinder) {
                remote = iBinder;
            }

            public IBinder asBinder() {
                return remote;
            }

            public void registerCallback(ILoginDaemonListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.tencent.qqlive.modules.vb.loginservice.ILoginDaemon");
                    // A null listener is sent as a null binder.
                    data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    remote.transact(1, data, reply, 0);
                    // Rethrows on this side any exception the stub wrote into the reply.
                    reply.readException();
                } finally {
                    // Both parcels are recycled in finally, so they return to the pool even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void unregisterCallback(ILoginDaemonListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.tencent.qqlive.modules.vb.loginservice.ILoginDaemon");
                    data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public Bundle requestBundle(int requestId, Bundle dataBundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.tencent.qqlive.modules.vb.loginservice.ILoginDaemon");
                    data.writeInt(requestId);
                    if (dataBundle != null) {
                        data.writeInt(1);
                        dataBundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    if(reply.readInt() != 0) {
                        // Reads the reply in the order the stub wrote it: exception header,
                        // presence flag, then the Bundle.
                        dataBundle = Bundle.CREATOR.createFromParcel(reply);
                    } else {
                        dataBundle = null;
                    }
                    return dataBundle;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
