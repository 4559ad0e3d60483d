/*
 * Lets one process ask another to run an event route and report back through an IRemoteCallback. A
 * caller gets the binder, for example from BinderCursor or by binding RemoteService, and wraps it
 * with asInterface. Its calls then go through the Proxy, which writes the interface token, the
 * arguments and for dispatch the callback's binder into a Parcel. The serving Stub's onTransact
 * reads them in the same order and calls the implementation. isConnected is a round trip that
 * returns one int.
 */
package com.evvira.rogers.vrouter.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface a process serves so that other processes can run its event routes (AIDL
 * shape: Stub on the serving side, Proxy on the calling side).
 */
public interface IRemoteInterface extends IInterface {

    boolean isConnected() throws RemoteException;

    void dispatch(RemoteEntity entity, IRemoteCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteInterface {
        private static final String DESCRIPTOR = "com.evvira.rogers.vrouter.remote.IRemoteInterface";
        /**
         * Codes count up from FIRST_CALL_TRANSACTION, one per method; Proxy and Stub must number
         * methods alike.
         */
        static final int TRANSACTION_isConnected = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_dispatch = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Same-process callers get the Stub itself and call it directly with no parceling; other
         * processes get a Proxy, and a null binder gives null.
         */
        public static IRemoteInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRemoteInterface) {
                return (IRemoteInterface) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_isConnected:
                    data.enforceInterface(DESCRIPTOR);
                    boolean connected = isConnected();
                    reply.writeNoException();
                    // The reply holds the no-exception header first and the int after it, the
                    // order in which the Proxy reads them.
                    reply.writeInt(connected ? 1 : 0);
                    return true;
                case TRANSACTION_dispatch:
                    data.enforceInterface(DESCRIPTOR);
                    // A flag of 0 decodes to a null entity, matching what the Proxy writes for a
                    // null argument.
                    RemoteEntity entity = data.readInt() != 0 ? RemoteEntity.CREATOR.createFromParcel(data) : null;
                    // When the Proxy wrote a null binder, asInterface returns null and dispatch
                    // sees a null callback.
                    IRemoteCallback callback = IRemoteCallback.Stub.asInterface(data.readStrongBinder());
                    dispatch(entity, callback);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRemoteInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isConnected() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isConnected, data, reply, 0);
                    reply.readException();
                    // Any nonzero int reads as true; the Stub writes 1 or 0.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void dispatch(RemoteEntity entity, IRemoteCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (entity != null) {
                        data.writeInt(1);
                        entity.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The callback crosses as its binder so the serving process can call back into
                    // this one.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_dispatch, data, reply, 0);
                    // The call blocks until the serving side's dispatch returns; in RemoteService
                    // that includes running the event and calling the callback.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
