/*
 * Carries one event result back over Binder from the process that ran it to the caller. The caller
 * hands over a Stub subclass whose onResult receives the result. The serving side turns the binder
 * it got into an IRemoteCallback with asInterface, which yields the Stub itself when both ends
 * share a process and a Proxy otherwise. The Proxy writes the interface token, a presence flag and
 * the result into a Parcel, and onTransact reads them back in that same order before calling
 * onResult.
 */
package com.evvira.rogers.vrouter.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback that carries the result of an event run in another process back to the
 * caller (AIDL shape: Stub on the receiving side, Proxy on the sending side).
 */
public interface IRemoteCallback extends IInterface {

    void onResult(RemoteResult result) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteCallback {
        /**
         * Both ends must use this exact string: the Proxy writes it as the interface token, and
         * enforceInterface rejects a parcel whose token differs.
         */
        private static final String DESCRIPTOR = "com.evvira.rogers.vrouter.remote.IRemoteCallback";
        /**
         * Proxy and Stub must agree on this code, since onTransact picks the method by comparing
         * against it.
         */
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRemoteCallback) {
                return (IRemoteCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onResult) {
                data.enforceInterface(DESCRIPTOR);
                // A leading int of 0 stands for a null result, so onResult can receive null; 1
                // means a parceled RemoteResult follows.
                RemoteResult result = data.readInt() != 0 ? RemoteResult.CREATOR.createFromParcel(data) : null;
                onResult(result);
                reply.writeNoException();
                return true;
            }
            // Any other code, including the Binder system codes, falls through to Binder's own
            // handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IRemoteCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResult(RemoteResult result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (result != null) {
                        data.writeInt(1);
                        result.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make this a two-way call: transact blocks until the other side's
                    // onTransact returns, and readException rethrows an exception written there.
                    remote.transact(TRANSACTION_onResult, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
