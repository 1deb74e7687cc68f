/*
 * Lets a client call getStatus on a service that may run in another process. Stub is the
 * service-side Binder that answers the single transaction. Proxy is the client-side wrapper that
 * packs the call into parcels. asInterface chooses between the two. Both sides must use the same
 * DESCRIPTOR token and transaction code for a call to succeed.
 */
package com.jalvovik.IDBI;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of RemoteService, the root-detection service (in the form aidl gives it).
 * getStatus() is 1 when su access was found, 0 otherwise.
 */
public interface IRemoteService extends IInterface {

    String DESCRIPTOR = "com.jalvovik.IDBI.IRemoteService";
    /**
     * This is the only transaction code handled. Any other code falls through to
     * Binder.onTransact.
     */
    int TRANSACTION_getStatus = IBinder.FIRST_CALL_TRANSACTION;

    int getStatus() throws RemoteException;

    abstract class Stub extends Binder implements IRemoteService {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // If the binder lives in this process, this returns the Stub itself, so calls run
            // directly with no parcels. Otherwise a Proxy wraps the remote binder.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRemoteService) {
                return (IRemoteService) local;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_getStatus) {
                // Checks the token that Proxy wrote first, so a caller using another descriptor is
                // rejected before getStatus runs.
                data.enforceInterface(DESCRIPTOR);
                int status = getStatus();
                // The no-exception header must come before the int, in the order Proxy.getStatus
                // reads them.
                reply.writeNoException();
                reply.writeInt(status);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        static class Proxy implements IRemoteService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }

            public int getStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getStatus, data, reply, 0);
                    // Rethrows a failure reported by the service side before the int is read.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Both parcels came from Parcel.obtain's pool and go back to it even when
                    // transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
