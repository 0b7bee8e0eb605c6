/*
 * Exposes one configuration value converted to bytes, a string, a boolean or a number.
 */
package com.zenralor.sweetone.config;

import androidx.annotation.NonNull;

public interface RemoteConfigValue {

  @NonNull
  byte[] asByteArray();

  @NonNull
  String asString();

  boolean asBoolean();

  long asLong();

  double asDouble();

  int asInt();
}
