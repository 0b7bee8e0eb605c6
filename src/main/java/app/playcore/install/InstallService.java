/*
 * Declares the two remote install calls, each carrying a string, Bundle data and a callback;
 * InstallServiceProxy sends both one-way, so results arrive only through the callback.
 */
package app.playcore.install;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface InstallService extends IInterface {

    String DESCRIPTOR = "com.google.android.play.core.install.protocol.IInstallService";

    void startSession(String str, Bundle bundle, InstallServiceCallback callback) throws RemoteException;

    void startBatchSession(String str, List<Bundle> paths, Bundle parameters, InstallServiceCallback callback)
            throws RemoteException;
}
