package com.melsalor.api;

import com.google.protobuf.GeneratedMessageLite;

/** Message whose fields no file of the tree names: each one read is kept as an unknown field. */
public final class Section extends
    UnknownFieldsMessage<Section, Section.Builder> implements
    SectionOrBuilder {
  private static final Section DEFAULT_INSTANCE = immutable(new Section());

  private Section() {
  }

  public static com.google.protobuf.Parser<Section> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<Section, Section.Builder> implements
      SectionOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  protected Section newMessage() {
    return new Section();
  }

  @Override
  protected Builder newMessageBuilder() {
    return new Builder();
  }

  @Override
  protected Section defaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
