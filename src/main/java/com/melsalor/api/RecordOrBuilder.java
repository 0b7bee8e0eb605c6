package com.melsalor.api;

import com.google.protobuf.ByteString;
import java.util.Map;

/**
 * The read side of LabeledCounts, shared by the message and its Builder.
 */
public interface RecordOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    int getCountsCount();

    Map<String, Long> getCounts();

    boolean containsCounts(String key);

    Map<String, Long> getCountsMap();

    long getCountsOrDefault(String key, long defaultValue);

    long getCountsOrThrow(String key);

    String getLabel();

    ByteString getLabelBytes();
}
