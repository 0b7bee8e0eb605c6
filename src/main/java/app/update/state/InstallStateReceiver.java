/*
 * Passes every broadcast it receives to the onReceive method of the InstallStateBroadcaster that
 * created it; that broadcaster registers and unregisters this receiver.
 */
package app.update.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class InstallStateReceiver extends BroadcastReceiver {

  private final InstallStateBroadcaster owner;

  private InstallStateReceiver(InstallStateBroadcaster<?> owner) {
    super();
    this.owner = owner;
  }

  InstallStateReceiver(InstallStateBroadcaster<?> owner, byte unused) {
    this(owner);
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    owner.onReceive(context, intent);
  }
}
