package app.ipc.base;

import android.os.Parcel;

/**
 * Sees a binder call before the stub handles it; true when it handled the call itself.
 */
public interface TransactionHandler {
    boolean onTransact(BinderStub stub, int code, Parcel data, Parcel reply, int flags);
}
