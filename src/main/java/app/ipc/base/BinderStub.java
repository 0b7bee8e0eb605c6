/*
 * Server side of a Binder call: the constructor registers the object as its own local interface
 * under a descriptor. onTransact checks that descriptor on ordinary call codes and then hands the
 * code and request data to onCustomTransact, which subclasses override. Codes above
 * LAST_CALL_TRANSACTION go to the platform Binder first.
 */
package app.ipc.base;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * @desc 所有对象标准调用通道入口，接收远端 BinderProxy 发送的数据，转给 onTransact 统一处理
 * 注意： 重写 onTransact 时必须调用 super.onTransact 以承接 {@link #onCustomTransact}
 */
public class BinderStub extends android.os.Binder implements android.os.IInterface {

    protected BinderStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = false;
        if (code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(this.getInterfaceDescriptor());
            // A mismatched token makes enforceInterface throw; otherwise ordinary codes are never
            // answered here and always fall through to onCustomTransact.
            handled = false;
        } else {
            handled = super.onTransact(code, data, reply, flags);
        }
        if (handled) {
            return true;
        }
        return onCustomTransact(code, data);
    }

    /**
     * 处理具体事务，未处理时返回 false
     * @param code 事务编号，不超过 0xFFFFFF 时会先校验接口描述符
     */
    protected boolean onCustomTransact(int code, Parcel data) {
        return false;
    }

    private static TransactionHandler sInstance;
}
