package com.melsalor.api;

import com.google.protobuf.GeneratedMessageLite;

/** Message whose fields no file of the tree names: each one read is kept as an unknown field. */
public final class ListItem extends
    UnknownFieldsMessage<ListItem, ListItem.Builder> implements
    ListItemOrBuilder {
  private static final ListItem DEFAULT_INSTANCE = immutable(new ListItem());

  private ListItem() {
  }

  public static com.google.protobuf.Parser<ListItem> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<ListItem, ListItem.Builder> implements
      ListItemOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  protected ListItem newMessage() {
    return new ListItem();
  }

  @Override
  protected Builder newMessageBuilder() {
    return new Builder();
  }

  @Override
  protected ListItem defaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
