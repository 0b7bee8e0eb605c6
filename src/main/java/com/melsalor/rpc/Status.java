package com.melsalor.rpc;

import com.google.protobuf.GeneratedMessageLite;
import com.melsalor.api.UnknownFieldsMessage;

/** Message whose fields no file of the tree names: each one read is kept as an unknown field. */
public final class Status extends UnknownFieldsMessage<Status, Status.Builder> {
  private static final Status DEFAULT_INSTANCE = immutable(new Status());

  private Status() {
  }

  public static Status getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static com.google.protobuf.Parser<Status> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static Builder newBuilder(Status prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<Status, Status.Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  protected Status newMessage() {
    return new Status();
  }

  @Override
  protected Builder newMessageBuilder() {
    return new Builder();
  }

  @Override
  protected Status defaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
