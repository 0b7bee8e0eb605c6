/*
 * Keeps a set of install-state listeners and keeps one broadcast receiver registered with the
 * context while any listener exists or ready is set. Incoming broadcasts reach the subclass's
 * onReceive through InstallStateReceiver, and dispatchState passes a state to each listener. Every
 * public method is synchronized on the instance, so listener changes and dispatch cannot
 * interleave.
 */
package app.update.state;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.play.core.internal.j_2;
import com.google.android.play.core.splitcompat.b;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps a set of listeners and a broadcast receiver that stays registered while there are
 * listeners or after receiving has been switched on.
 */
public abstract class InstallStateBroadcaster<StateT> {

  public final b splitCompat;

  private final IntentFilter intentFilter;
  private final Context context;
  private final Set<InstallStateListener<StateT>> listeners = new HashSet<>();

  private InstallStateReceiver receiver = null;
  private volatile boolean ready = false;

  protected InstallStateBroadcaster(
      b splitCompat, IntentFilter intentFilter, Context context) {
    this.splitCompat = splitCompat;
    this.intentFilter = intentFilter;
    this.context = j_2.a(context);
  }

  protected abstract void onReceive(Context context, Intent intent);

  public final synchronized void registerListener(InstallStateListener<StateT> listener) {
    splitCompat.a("registerListener");
    listeners.add(listener);
    updateReceiver();
  }

  public final synchronized void dispatchState(StateT state) {
    // Iterates over a copy, so a listener may register or unregister from inside its callback
    // without a ConcurrentModificationException.
    for (InstallStateListener<StateT> listener : new HashSet<>(listeners)) {
      listener.onStateUpdate(state);
    }
  }

  public final synchronized void markReady(boolean force) {
    ready = true;
    updateReceiver();
  }

  public final synchronized void unregisterListener(InstallStateListener<StateT> listener) {
    splitCompat.a("unregisterListener");
    listeners.remove(listener);
    updateReceiver();
  }

  private final void updateReceiver() {
    // Registers at most one receiver. Since ready is only ever set to true, after markReady the
    // receiver stays registered even when the last listener is removed.
    if ((ready || !listeners.isEmpty()) && receiver == null) {
      receiver = new InstallStateReceiver(this, (byte) 0);
      context.registerReceiver(receiver, intentFilter);
    }
    if (!ready && listeners.isEmpty() && receiver != null) {
      context.unregisterReceiver(receiver);
      receiver = null;
    }
  }
}
