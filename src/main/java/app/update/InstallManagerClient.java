package app.update;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.splitcompat.b;

import app.update.state.InstallStateBroadcaster;

/**
 * Keeps the install-state listeners of the update flow and turns the store's install-status
 * broadcasts into InstallState reports for them.
 */
public class InstallManagerClient extends InstallStateBroadcaster<InstallState> {

    public static final String ACTION_INSTALL_STATUS = "com.google.android.play.core.install.ACTION_INSTALL_STATUS";

    public InstallManagerClient(Context context) {
        super(new b("AppUpdateListenerRegistry"), new IntentFilter(ACTION_INSTALL_STATUS), context);
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        InstallState state = InstallState.a(
                intent.getIntExtra("install.status", 0),
                intent.getLongExtra("bytes.downloaded", 0L),
                intent.getLongExtra("total.bytes.to.download", 0L),
                intent.getIntExtra("error.code", 0),
                intent.getStringExtra("package.name"));
        splitCompat.a("ListenerRegistryBroadcastReceiver.onReceive: %s", state.installStatus());
        dispatchState(state);
    }
}
