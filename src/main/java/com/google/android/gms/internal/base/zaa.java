/*
 * A Binder that acts as its own IInterface. The constructor registers it under a descriptor, and
 * onTransact routes each incoming call: Binder answers codes above LAST_CALL_TRANSACTION, and
 * lower codes have their interface token checked before anything reaches zaa(code, data, reply,
 * flags).
 */
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zaa extends Binder implements IInterface {
    public zaa(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override // android.os.Binder, android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean onTransact;
        // Codes above the last user transaction are handled by Binder itself
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            onTransact = super.onTransact(code, data, reply, flags);
        } else {
            // enforceInterface throws SecurityException when the caller's interface token differs
            // from this descriptor.
            data.enforceInterface(getInterfaceDescriptor());
            onTransact = false;
        }
        if (onTransact) {
            return true;
        }
        // Also reached for system codes that Binder itself did not handle.
        return zaa(code, data, reply, flags);
    }

    public boolean zaa(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }
}
