package com.melsalor.api;

import com.google.protobuf.GeneratedMessageLite;

/** Message whose fields no file of the tree names: each one read is kept as an unknown field. */
public final class TaggedItem extends
    UnknownFieldsMessage<TaggedItem, TaggedItem.Builder> implements
    TaggedItemOrBuilder {
  private static final TaggedItem DEFAULT_INSTANCE = immutable(new TaggedItem());

  private TaggedItem() {
  }

  public static com.google.protobuf.Parser<TaggedItem> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<TaggedItem, TaggedItem.Builder> implements
      TaggedItemOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  protected TaggedItem newMessage() {
    return new TaggedItem();
  }

  @Override
  protected Builder newMessageBuilder() {
    return new Builder();
  }

  @Override
  protected TaggedItem defaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
