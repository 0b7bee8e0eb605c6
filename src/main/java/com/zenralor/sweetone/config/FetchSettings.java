/*
 * Holds three fetch settings that cannot change once built: a timeout, a minimum interval between
 * fetches and an auto-fetch flag. They are created only through the nested Builder, which starts
 * from defaults and rejects negative numbers. load reads optional overrides from the context and
 * applies only those present. toBuilder seeds a new Builder with the current values, so a changed
 * copy can be made without touching the original.
 */
package com.zenralor.sweetone.config;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.zenralor.sweetone.common.util.ContextValueReader;

public class FetchSettings {

  private final long fetchTimeout;
  private final long minimumFetchInterval;
  private final boolean autoFetchEnabled;

  /**
   * Copies the builder's values, so later setter calls on that builder don't affect this instance.
   */
  private FetchSettings(@NonNull final Builder builder) {
    this.fetchTimeout = builder.fetchTimeout;
    this.minimumFetchInterval = builder.minimumFetchInterval;
    this.autoFetchEnabled = builder.autoFetchEnabled;
  }

  public boolean isAutoFetchEnabled() {
    return autoFetchEnabled;
  }

  public long getFetchTimeout() {
    return fetchTimeout;
  }

  public long getMinimumFetchInterval() {
    return minimumFetchInterval;
  }

  // Builds settings from values configured for the context, falling back to the defaults.
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public static FetchSettings load(@NonNull final Context context) {
    // Each reader result is checked for null below; a null leaves the Builder default in place.
    Boolean autoFetchEnabled =
        ContextValueReader.readBoolean(context, "meitu_remote_config_auto_fetch_enabled");
    Integer fetchTimeout =
        ContextValueReader.readInteger(context, "meitu_remote_config_fetch_timeout_in_seconds");
    Integer minimumFetchInterval =
        ContextValueReader.readInteger(context, "meitu_remote_config_minimum_fetch_interval");

    Builder builder = new Builder();

    if (autoFetchEnabled != null) {
      builder.setAutoFetchEnabled(autoFetchEnabled);
    }

    // The Integer widens to long; a configured negative number makes the setter throw
    // IllegalArgumentException, so load fails instead of clamping.
    if (fetchTimeout != null) {
      builder.setFetchTimeout(fetchTimeout);
    }

    if (minimumFetchInterval != null) {
      builder.setMinimumFetchInterval(minimumFetchInterval);
    }

    return builder.build();
  }

  @NonNull
  public Builder toBuilder() {
    // With all three values copied, calling build() on the returned Builder without any setter
    // gives equal settings.
    return new Builder().setFetchTimeout(getFetchTimeout())
        .setMinimumFetchInterval(getMinimumFetchInterval())
        .setAutoFetchEnabled(isAutoFetchEnabled());
  }

  public static class Builder {

    private long fetchTimeout;
    private long minimumFetchInterval;
    private boolean autoFetchEnabled;

    /**
     * Defaults for any value never set: timeout 60, interval 1800, auto-fetch off.
     */
    public Builder() {
      this.fetchTimeout = 60L;
      this.minimumFetchInterval = 1800L;
      this.autoFetchEnabled = false;
    }

    public boolean isAutoFetchEnabled() {
      return autoFetchEnabled;
    }

    @NonNull
    public Builder setAutoFetchEnabled(boolean autoFetchEnabled) {
      this.autoFetchEnabled = autoFetchEnabled;
      return this;
    }

    public long getFetchTimeout() {
      return fetchTimeout;
    }

    @NonNull
    public Builder setFetchTimeout(final long fetchTimeout) {
      // Zero is accepted; when the exception is thrown, the field keeps its earlier value.
      if (fetchTimeout < 0) {
        throw new IllegalArgumentException(String.format(
            "Fetch connection timeout has to be a non-negative number. "
                + "%d is an invalid argument", fetchTimeout));
      }
      this.fetchTimeout = fetchTimeout;
      return this;
    }

    public long getMinimumFetchInterval() {
      return minimumFetchInterval;
    }

    @NonNull
    public Builder setMinimumFetchInterval(final long minimumFetchInterval) {
      if (minimumFetchInterval < 0) {
        throw new IllegalArgumentException(
            "Minimum interval between fetches has to be a non-negative number. "
                + minimumFetchInterval + " is an invalid argument");
      }
      this.minimumFetchInterval = minimumFetchInterval;
      return this;
    }

    @NonNull
    public FetchSettings build() {
      return new FetchSettings(this);
    }
  }
}
