package app.update.state;

/**
 * Told each state that an {@link InstallStateBroadcaster} dispatches.
 */
public interface InstallStateListener<StateT> {
    void onStateUpdate(StateT state);
}
