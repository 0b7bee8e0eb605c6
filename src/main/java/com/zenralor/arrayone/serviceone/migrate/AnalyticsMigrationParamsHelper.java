/*
 * Runs the parameter migration at process start, but only when the context check passes, reporting
 * is enabled and GDPR mode is off.
 */
package com.zenralor.arrayone.serviceone.migrate;

import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.device.ContextChecker;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.LifecycleListener;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.ResultCallback;

/**
 * 进程启动时迁移旧版参数。
 */
public class AnalyticsMigrationParamsHelper implements LifecycleListener {

  @Override
  public void onProcessStart(ResultCallback<String> resultCallback) {
    if (!ContextChecker.checkContext("AnalyticsMigrationParamsHelper", "onProcessStart")) {
      return;
    }

    TeemoContext context = TeemoContext.getInstance();
    if (context.isReportingEnabled() && !context.isGdprEnabled()) {
      ParamsMigrationHelper.migrateParams(context);
    }
  }
}
