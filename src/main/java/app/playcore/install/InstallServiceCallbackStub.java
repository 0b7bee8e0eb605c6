/*
 * Turns incoming callback transactions into InstallServiceCallback calls: codes 1, 2 and 3 map to
 * onStateChanged, onResult and onFinished, each after reading one Bundle from the request.
 * Subclasses supply the three methods, while the final onCustomTransact keeps the code-to-method
 * mapping fixed.
 */
package app.playcore.install;

import android.os.Bundle;
import android.os.Parcel;

import app.ipc.base.BinderStub;
import app.ipc.base.ParcelCodec;

public abstract class InstallServiceCallbackStub extends BinderStub implements InstallServiceCallback {

    public InstallServiceCallbackStub() {
        super(InstallServiceCallback.DESCRIPTOR);
    }

    @Override
    protected final boolean onCustomTransact(int code, Parcel data) {
        switch (code) {
            case 1: {
                Bundle state = ParcelCodec.readParcelable(data, Bundle.CREATOR);
                onStateChanged(state);
                return true;
            }
            case 2: {
                Bundle splitNames = ParcelCodec.readParcelable(data, Bundle.CREATOR);
                onResult(splitNames);
                return true;
            }
            case 3: {
                // 读取并丢弃附带的 Bundle
                Bundle failedResult = ParcelCodec.readParcelable(data, Bundle.CREATOR);
                onFinished();
                return true;
            }
        }
        // Any other code is reported as unhandled.
        return false;
    }
}
