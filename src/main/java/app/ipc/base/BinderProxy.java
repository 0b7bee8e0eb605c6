/*
 * Client side of a Binder call. A subclass wraps a remote IBinder and builds each request with
 * obtainParcel, so the interface token comes first. It then sends the request either one-way or
 * waiting for a reply. Both send methods recycle the request parcel themselves, so callers must
 * not touch it afterwards.
 */
package app.ipc.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * @desc 所有对象标准调用通道出口，负责把数据发给远端 {@link BinderStub} 处理
 */
public class BinderProxy implements IInterface {

    protected BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /**
     * The descriptor is written before any argument so that the receiving stub's enforceInterface
     * check can match it first.
     */
    protected final Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    // 不关心回包
    protected final void transactOneWay(int code, Parcel data) throws RemoteException {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    // 阻塞等待回包
    protected final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // readException rethrows a failure the remote side wrote into the reply; on a
            // RuntimeException the reply is recycled before rethrowing, otherwise it is returned
            // and the caller must recycle it.
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    private final IBinder remote;
    private final String descriptor;
}
