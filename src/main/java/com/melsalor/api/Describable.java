/*
 * Read-only contract for protobuf lite messages that expose a description as a String and as a
 * ByteString.
 */
package com.melsalor.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface Describable extends MessageLiteOrBuilder {
    String getDescription();

    ByteString getDescriptionBytes();
}
