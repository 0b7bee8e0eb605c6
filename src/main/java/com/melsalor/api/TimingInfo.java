/*
 * Declares read-only access to a record with several text fields, each offered both as String and
 * as ByteString. It also exposes long count and millisecond values, plus a string-keyed map of
 * long counters that can be looked up with a default, with an exception, or by presence test.
 */
package com.melsalor.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface TimingInfo extends MessageLiteOrBuilder {
  String getCategory();

  ByteString getCategoryBytes();

  long getCount();

  @Deprecated
  Map<String, Long> getCounters();

  Map<String, Long> getCountersMap();

  int getCountersCount();

  long getCountersOrDefault(String key, long defaultValue);

  long getCountersOrThrow(String key);

  boolean containsCounters(String key);

  String getDescription();

  ByteString getDescriptionBytes();

  String getDuration();

  ByteString getDurationBytes();

  String getName();

  long getStartMillis();

  ByteString getNameBytes();

  ByteString getTitleBytes();

  long getTotalMillis();

  String getType();

  ByteString getTypeBytes();

  String getTitle();
}
