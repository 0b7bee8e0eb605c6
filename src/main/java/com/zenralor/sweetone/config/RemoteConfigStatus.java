/*
 * Reports a fetch status code, the FetchSettings and the last fetch time.
 */
package com.zenralor.sweetone.config;

import androidx.annotation.NonNull;

public interface RemoteConfigStatus {

  int getFetchStatus();

  @NonNull
  FetchSettings getSettings();

  long getLastFetchTime();
}
