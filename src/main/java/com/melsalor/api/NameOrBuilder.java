package com.melsalor.api;

/**
 * Read-only view shared by Name and its Builder, so callers can read either.
 */
public  interface NameOrBuilder extends
    com.melsalor.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string name = 1;</code>
   */
  String getName();
  /**
   * <code>string name = 1;</code>
   */
  com.melsalor.protobuf.ByteString
      getNameBytes();
}
