/*
 * Client-side InstallService that writes each call's arguments into a parcel headed by the
 * interface token and sends it one-way, so both methods return without waiting for the remote
 * side. The write order here is the string, then the Bundle data, then the callback binder, and it
 * must match what the remote service reads.
 */
package app.playcore.install;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.base.BinderProxy;
import app.ipc.base.ParcelCodec;

import java.util.List;

public final class InstallServiceProxy extends BinderProxy implements InstallService {

    /* package */ InstallServiceProxy(IBinder remote) {
        super(remote, InstallService.DESCRIPTOR);
    }

    @Override
    public final void startBatchSession(String packageName,
            List<Bundle> splitPaths,
            Bundle returnTo, InstallServiceCallback callback) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeString(packageName);
        data.writeTypedList(splitPaths);
        ParcelCodec.writeParcelable(data, returnTo);
        ParcelCodec.writeStrongInterface(data, callback);
        // startBatchSession sends code 1 and startSession sends code 2; these numbers must match
        // the remote side's dispatch.
        transactOneWay(1, data);
    }

    @Override
    public final void startSession(String packageName,
            Bundle returnTo, InstallServiceCallback callback) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeString(packageName);
        ParcelCodec.writeParcelable(data, returnTo);
        ParcelCodec.writeStrongInterface(data, callback);
        transactOneWay(2, data);
    }
}
