package com.melsalor.api;

import com.google.protobuf.ByteString;
import java.util.Map;

/**
 * The read side of LabelMap, shared by the message and its Builder.
 */
public interface LabelMapOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    String getValue();

    ByteString getValueBytes();

    int getEntriesCount();

    boolean containsEntries(String key);

    Map<String, String> getEntries();

    Map<String, String> getEntriesMap();

    String getEntriesOrDefault(String key, String defaultValue);

    String getEntriesOrThrow(String key);
}
