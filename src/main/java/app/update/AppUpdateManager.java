package app.update;

import android.app.Activity;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;

/**
 * The in-app update flow: asks for the update info, starts an immediate (1) or flexible (0)
 * update, completes a downloaded one, and reports install states to listeners.
 */
public interface AppUpdateManager {

    Task<AppUpdateOptions> getAppUpdateInfo();

    boolean startUpdateFlow(AppUpdateOptions options, int updateType, Activity activity, int requestCode);

    boolean startUpdateFlowForIntent(AppUpdateOptions options, int updateType,
                                     com.google.android.play.core.common.a starter, int requestCode);

    Task<Void> completeUpdate();

    void registerListener(InstallStateUpdatedListener listener);

    void unregisterListener(InstallStateUpdatedListener listener);
}
