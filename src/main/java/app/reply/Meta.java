package app.reply;

import com.google.protobuf.GeneratedMessageLite;
import com.melsalor.api.UnknownFieldsMessage;

/** Message whose fields no file of the tree names: each one read is kept as an unknown field. */
public final class Meta extends UnknownFieldsMessage<Meta, Meta.Builder> {
  private static final Meta DEFAULT_INSTANCE = immutable(new Meta());

  private Meta() {
  }

  public static Meta getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static com.google.protobuf.Parser<Meta> getParser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static Builder newBuilder(Meta prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<Meta, Meta.Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  protected Meta newMessage() {
    return new Meta();
  }

  @Override
  protected Builder newMessageBuilder() {
    return new Builder();
  }

  @Override
  protected Meta defaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
