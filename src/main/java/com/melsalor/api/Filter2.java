package com.melsalor.api;

import com.google.protobuf.GeneratedMessageLite;

/** Message whose fields no file of the tree names: each one read is kept as an unknown field. */
public final class Filter2 extends
    UnknownFieldsMessage<Filter2, Filter2.FilterBuilder> implements
    FilterOrBuilder {
  private static final Filter2 DEFAULT_INSTANCE = immutable(new Filter2());

  private Filter2() {
  }

  public static com.google.protobuf.Parser<Filter2> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static final class FilterBuilder extends
      GeneratedMessageLite.Builder<Filter2, Filter2.FilterBuilder> implements
      FilterOrBuilder {
    private FilterBuilder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  protected Filter2 newMessage() {
    return new Filter2();
  }

  @Override
  protected FilterBuilder newMessageBuilder() {
    return new FilterBuilder();
  }

  @Override
  protected Filter2 defaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
