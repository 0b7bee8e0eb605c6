package com.melsalor.api;

import com.google.protobuf.ByteString;

/**
 * The read side of Measurement, shared by the message and its Builder.
 */
public interface JumpItem extends com.google.protobuf.MessageLiteOrBuilder {
    String getName();

    ByteString getNameBytes();

    String getUnit();

    ByteString getUnitBytes();

    double getScore();
}
