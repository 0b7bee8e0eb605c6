/*
 * Declares read access to two string fields, each returned both as a String and as a ByteString.
 */
package com.melsalor.api;

import com.google.protobuf.ByteString;

public interface LocatorOrBuilder
        extends com.google.protobuf.MessageLiteOrBuilder {

    String getLabel();

    ByteString
    getLabelBytes();

    String getPath();

    ByteString
    getPathBytes();

}
