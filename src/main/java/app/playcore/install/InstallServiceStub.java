/*
 * Base for a local InstallService implementation, registered under the service descriptor so that
 * fromBinder can recognise it.
 */
package app.playcore.install;

import android.os.IBinder;
import android.os.IInterface;

import app.ipc.base.BinderStub;

public abstract class InstallServiceStub extends BinderStub implements InstallService {

    /**
     * Cast an IBinder object into an InstallService interface, generating a proxy if needed.
     */
    public static InstallService fromBinder(IBinder binder) {
        if (binder == null) {
            return null;
        }

        IInterface iin = binder.queryLocalInterface(InstallService.DESCRIPTOR);
        // A binder in this process registered under the descriptor is returned as is; a remote
        // binder yields no local interface and is wrapped in a proxy.
        if (iin instanceof InstallService) {
            return (InstallService) iin;
        }

        return new InstallServiceProxy(binder);
    }

    protected InstallServiceStub() {
        super(InstallService.DESCRIPTOR);
    }
}
