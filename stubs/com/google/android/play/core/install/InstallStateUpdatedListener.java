// Stand-in for Play Core's com.google.android.play.core.install.InstallStateUpdatedListener (Play
// Core is not served by the registry here): a listener of install progress states.
package com.google.android.play.core.install;

import app.update.state.InstallStateListener;

public interface InstallStateUpdatedListener extends InstallStateListener<InstallState> {
}
