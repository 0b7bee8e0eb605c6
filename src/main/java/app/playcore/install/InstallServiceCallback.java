/*
 * Receives install progress as state Bundles, a result Bundle and a final completion call,
 * delivered by InstallServiceCallbackStub.
 */
package app.playcore.install;

import android.os.Bundle;
import android.os.IInterface;

public interface InstallServiceCallback extends IInterface {

    String DESCRIPTOR = "com.google.android.play.core.install.protocol.IInstallServiceCallback";

    void onStateChanged(Bundle state);

    void onResult(Bundle result);

    void onFinished();
}
