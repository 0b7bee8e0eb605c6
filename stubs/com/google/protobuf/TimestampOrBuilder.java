// Stand-in for google.protobuf.TimestampOrBuilder (see Timestamp.java: not served for protobuf-lite 3.0.1).
package com.google.protobuf;

public interface TimestampOrBuilder extends MessageLiteOrBuilder {
  long getSeconds();

  int getNanos();
}
