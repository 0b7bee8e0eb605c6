/*
 * Uploads data left by an older version on a named background thread. onTrigger acts only on its
 * first call per instance. uploadIfNeeded skips when a thread is already running or when the
 * upload config reports nothing to send. The thread builds an UploadConfig from the current
 * context and an id snapshot, then uploads.
 */
package com.zenralor.arrayone.serviceone.migrate;

import com.zenralor.arrayone.serviceone.migrate.config.UploadConfig;
import com.zenralor.arrayone.serviceone.sdk.content.Switcher;
import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.Cleanable;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.zenralor.arrayone.serviceone.sdk.network.HttpClient;
import com.zenralor.arrayone.serviceone.sdk.tracking.SwitcherState;

/**
 * 在后台线程中做之前老数据的上传。
 */
public class AnalyticsMigrationHelper implements Cleanable {

  private static final String UPLOAD_THREAD_NAME = "Teemo-OldDataUploader";
  private static final String LOG_TAG = "AnalyticsMigrationHelper";

  private boolean uploadStarted = false;

  private UploadThread uploadThread;

  @Override
  public void onTrigger() {
    // The flag is set before the reporting check, so if reporting is off at the first trigger,
    // later triggers never start the upload.
    if (uploadStarted) {
      return;
    }
    uploadStarted = true;

    TeemoContext context = TeemoContext.getInstance();
    if (!context.isReportingEnabled()) {
      return;
    }
    uploadIfNeeded(context);
  }

  @Override
  public void onProcessStop() {

  }

  private void uploadIfNeeded(TeemoContext context) {
    if (uploadThread != null) {
      return;
    }

    // A true result means the old data needs no upload.
    if (UploadConfig.uploadFrom(context)) {
      Logger2.debug(LOG_TAG, "Don't need to upload old data.");
      return;
    }

    new UploadThread().start();
  }

  private void uploadOldData() {
    TeemoContext context = TeemoContext.getInstance();

    SwitcherState.State snapshot = context.getIdProvider().create(context, false);

    new UploadConfig(
      context.getContext(),
      context.getAppKey(),
      context.getAppPassword(),
      context.getRsaKey(),
      context.getEtVersion(),
      context.isSwitcherEnabled(Switcher.NETWORK),
      context.isInternalTest(),
      HttpClient.create(context),
      snapshot.getId(),
      snapshot.getStatus()
    ).upload();
  }

  private class UploadThread extends Thread {
    @Override
    public void run() {
      uploadOldData();
      uploadThread = null;
    }

    private UploadThread() {
      super();
      setName(UPLOAD_THREAD_NAME);
      // uploadThread is set in the constructor and cleared when run ends, so uploadIfNeeded treats
      // the upload as active from creation until it returns.
      uploadThread = this;
    }
  }
}
