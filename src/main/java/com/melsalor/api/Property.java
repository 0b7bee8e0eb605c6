package com.melsalor.api;

import com.google.protobuf.GeneratedMessageLite;

/** Message whose fields no file of the tree names: each one read is kept as an unknown field. */
public final class Property extends UnknownFieldsMessage<Property, Property.Builder> {
  private static final Property DEFAULT_INSTANCE = immutable(new Property());

  private Property() {
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<Property, Property.Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  protected Property newMessage() {
    return new Property();
  }

  @Override
  protected Builder newMessageBuilder() {
    return new Builder();
  }

  @Override
  protected Property defaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
