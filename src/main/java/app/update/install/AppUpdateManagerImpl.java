/*
 * Keeps an in-app update's lifecycle in local fields. The step methods move the integer status
 * between codes, and getAppUpdateInfo and completeUpdate answer from those same fields. The
 * start-flow methods only record whether type 1 or type 0 was accepted; later steps read that
 * choice through installType. Listeners live in InstallManagerClient and are notified only when
 * installType is 0. errorCode 0 means no error, 1 limits the offered intents to the requested
 * type, and any other value makes the tasks fail with that code.
 */
package app.update.install;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.d.b;
import com.google.android.play.core.install.d.c_2;
import com.google.android.play.core.install.d.d_2;
import com.google.android.play.core.install.d.e_2;
import com.google.android.play.core.tasks.Tasks;

import app.update.AppUpdateManager;
import app.update.AppUpdateOptions;
import app.update.InstallManagerClient;

/** Defines and individually handles the state and transition flows for in-app updates. */
public class AppUpdateManagerImpl implements AppUpdateManager {

  private final InstallManagerClient playClient;
  private final Context context;

  private boolean inProgress = false;
  private int versionCode = 0;
  /**
   * -1 is the value reported for staleness until one is set, and clearStaleness restores it.
   */
  private int staleDays = -1;
  private long bytesDownloaded = 0L;
  private long totalBytes = 0L;

  private boolean flexibleAllowed = false;
  private boolean immediateAllowed = false;

  private boolean installPending = false;

  /**
   * Null when nothing has been chosen; the Integer.valueOf(...).equals checks never match null.
   */
  @b private Integer requestedType;
  @b private Integer installType;

  @d_2 private int status = 0;
  @c_2 private int errorCode = 0;

  public AppUpdateManagerImpl(Context context) {
    this.playClient = new InstallManagerClient(context);
    this.context = context;
  }

  @Override
  public com.google.android.play.core.tasks.Task<Void> completeUpdate() {
    // Any errorCode other than 0 or 1 fails with that code. Otherwise completion needs status 11:
    // status 3 fails with -8 and any other status with -7, so a paused status of 2 gives -7.
    if (errorCode != 0 && errorCode != 1) {
      return Tasks.forException(new InstallException(errorCode));
    } else if (status != 11) {
      if (status == 3) {
        return Tasks.forException(new InstallException(-8));
      }
      return Tasks.forException(new InstallException(-7));
    }
    // Moves to status 3 and marks the install pending; listeners hear about it only for type 0.
    status = 3;
    installPending = true;
    if (Integer.valueOf(0).equals(installType)) {
      notifyInstallState();
    }
    return Tasks.forResult((Void) null);
  }

  public void setErrorCode(@c_2 int error) {
    errorCode = error;
  }

  @Override
  public void registerListener(InstallStateUpdatedListener listener) {
    playClient.registerListener(listener);
  }

  public void setRequestedType(@b Integer action) {
    requestedType = action;
    // Requesting a type sets errorCode to 1, so getAppUpdateInfo creates an intent only for that
    // type.
    errorCode = 1;
  }

  @Override
  public boolean startUpdateFlow(AppUpdateOptions options, @b int updateType, Activity activity, int unused) {
    // The activity and request code are not used; the result depends only on applyOptions.
    return applyOptions(options, updateType);
  }

  @Override
  public boolean startUpdateFlowForIntent(
      AppUpdateOptions options,
      @b int updateType,
      com.google.android.play.core.common.a handler,
      int requestCode) {
    return applyOptions(options, updateType);
  }

  @Override
  public com.google.android.play.core.tasks.Task<AppUpdateOptions> getAppUpdateInfo() {
    if (errorCode != 0 && errorCode != 1) {
      return Tasks.forException(new InstallException(errorCode));
    }
    PendingIntent flexibleIntent = null;
    PendingIntent immediateIntent = null;
    int availability = getUpdateAvailability();
    // Availability is 2 only when a version code has been set and status is 0, 4, 5 or 6. Example:
    // errorCode 1 with requestedType 1 fills only immediateIntent.
    if (availability == 2) {
      if (errorCode == 0
          || (errorCode == 1
              && Integer.valueOf(1).equals(requestedType))) {
        // An immutable broadcast PendingIntent wrapping an empty Intent; whether it is null or not
        // is what the returned info carries for this type.
        immediateIntent =
            PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
      }
    }
    if (getUpdateAvailability() == 2) {
      if (errorCode == 0
          || (errorCode == 1
              && Integer.valueOf(0).equals(requestedType))) {
        flexibleIntent =
            PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
      }
    }
    // Downloaded and total bytes are always reported as 0L here, whatever the byte fields hold.
    return Tasks.forResult(
        AppUpdateOptions.create(
            context.getPackageName(),
            versionCode,
            getUpdateAvailability(),
            status,
            staleDays,
            0L,
            0L,
            immediateIntent,
            flexibleIntent));
  }

  public void setAvailableVersionCode(int code) {
    // Without this step availability stays 1, whatever the status.
    inProgress = true;
    versionCode = code;
  }

  @Override
  public void unregisterListener(InstallStateUpdatedListener listener) {
    playClient.unregisterListener(listener);
  }

  public void startDownload() {
    // Only a running (1) or paused (2) download can finish. For type 1, completeUpdate runs at
    // once and moves the status on to 3.
    if (status == 2 || status == 1) {
      status = 11;
      bytesDownloaded = 0L;
      totalBytes = 0L;
      if (Integer.valueOf(0).equals(installType)) {
        notifyInstallState();
      } else if (Integer.valueOf(1).equals(installType)) {
        completeUpdate();
      }
    }
  }

  public void cancelUpdate() {
    if (status == 1 || status == 2) {
      // Status 5 is set before notifying because notifyInstallState reads status; the fields are
      // then reset and status returns to 0.
      status = 5;
      if (Integer.valueOf(0).equals(installType)) {
        notifyInstallState();
      }
      installType = null;
      immediateAllowed = false;
      status = 0;
    }
  }

  public void pauseDownload() {
    if (status == 1) {
      status = 2;
      if (Integer.valueOf(0).equals(installType)) {
        notifyInstallState();
      }
    }
  }

  @b
  public Integer getRequestedType() {
    return requestedType;
  }

  @b
  public Integer getInstallType() {
    return installType;
  }

  public void resetInstall() {
    // Only a status of 3 can be reset; the version code and staleness are cleared, so availability
    // falls back to 1.
    if (status == 3) {
      status = 4;
      inProgress = false;
      versionCode = 0;
      staleDays = -1;
      bytesDownloaded = 0L;
      totalBytes = 0L;
      immediateAllowed = false;
      installPending = false;
      if (Integer.valueOf(0).equals(installType)) {
        notifyInstallState();
      }
      installType = null;
      status = 0;
    }
  }

  public void cancelInstall() {
    if (status == 3) {
      status = 5;
      if (Integer.valueOf(0).equals(installType)) {
        notifyInstallState();
      }
      installType = null;
      installPending = false;
      immediateAllowed = false;
      status = 0;
    }
  }

  public boolean isFlexibleAllowed() {
    return flexibleAllowed;
  }

  public boolean isImmediateAllowed() {
    return immediateAllowed;
  }

  public boolean isInstallPending() {
    return installPending;
  }

  public void clearStaleness() {
    inProgress = false;
    staleDays = -1;
  }

  public void beginDownload() {
    // Does nothing unless a start-flow call was accepted first.
    if (!flexibleAllowed && !immediateAllowed) {
      return;
    }
    flexibleAllowed = false;
    status = 1;
    if (Integer.valueOf(0).equals(installType)) {
      notifyInstallState();
    }
  }

  public void failUpdate() {
    if (status == 1 || status == 2) {
      // Status 6 is visible to listeners before the reset to 0.
      status = 6;
      if (Integer.valueOf(0).equals(installType)) {
        notifyInstallState();
      }
      installType = null;
      immediateAllowed = false;
      status = 0;
    }
  }

  public void clearUpdateRequest() {
    if (!flexibleAllowed && !immediateAllowed) {
      return;
    }
    flexibleAllowed = false;
    immediateAllowed = false;
    installType = null;
    status = 0;
  }

  /** Applies the requested options (type), either immediate or flexible. */
  private final boolean applyOptions(AppUpdateOptions options, @b int updateType) {
    // Returns false and changes nothing when the options do not allow the type.
    if (!options.isUpdateTypeAllowed(updateType)) {
      return false;
    } else if (updateType == 1) {
      installType = 1;
      immediateAllowed = true;
    } else {
      installType = 0;
      flexibleAllowed = true;
    }
    return true;
  }

  @e_2
  private final int getUpdateAvailability() {
    // Gives 1 when no version is set, 2 when idle or finished (0, 4, 5, 6), and 3 otherwise, so a
    // running download (status 1) gives 3.
    if (!inProgress) {
      return 1;
    } else if (status == 0
        || status == 4
        || status == 5
        || status == 6) {
      return 2;
    }
    return 3;
  }

  private final void notifyInstallState() {
    // Sends the current status and errorCode with 0 for both byte counts and the context's package
    // name.
    playClient.dispatchState(
        InstallState.a(
            status, 0L, 0L, errorCode, context.getPackageName()));
  }
}
