/*
 * Lifecycle hook that keeps the gid current. At process start it stores any gid found by the
 * legacy reader and then starts a refresh, and every trigger starts another refresh.
 */
package com.zenralor.arrayone.serviceone.gid;

import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.device.ContextChecker;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.Cleanable;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.LifecycleListener;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.ResultCallback;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.zenralor.arrayone.serviceone.sdk.storage.StorageKeys;

public class GidTrigger implements LifecycleListener, Cleanable {

  private static final String LOG_TAG = "GidTrigger";

  @Override
  public void onProcessStart(ResultCallback<String> resultCallback) {
    if (!ContextChecker.checkContext(LOG_TAG, "onProcessStart")) {
      return;
    }

    TeemoContext context = TeemoContext.getInstance();
    // Both the legacy lookup and the startup refresh are skipped when reporting is off; onTrigger
    // refreshes without this check.
    if (context.isReportingEnabled()) {
      // 获取旧版Gid信息
      Identity migrateIdentity = LegacyGidReader.read(context.getContext(), context.getAppKey());
      // The legacy identity is saved as JSON under MIGRATE_GID_INFO before the refresh is started.
      if (migrateIdentity != null) {
        String migrateIdentityJson = migrateIdentity.toJson();
        context.getStorage().put(StorageKeys.MIGRATE_GID_INFO, migrateIdentityJson);
        Logger2.warn(LOG_TAG, "Discover old gid, MigrateGidInfo:%s", migrateIdentity);
      }

      // 更新gid
      GidUpdater.refresh(TeemoContext.getInstance());
    }
  }

  @Override
  public void onProcessStop() {

  }

  @Override
  public void onTrigger() {
    GidUpdater.refresh(TeemoContext.getInstance());
  }
}
