package com.melsalor.api;

/**
 * The read side of LabeledCounts, shared by the message and its Builder.
 */
public interface RecordOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

}
