package com.melsalor.api;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

/**
 * Message whose fields no file of the tree names. Every field it reads is kept as an unknown field
 * and written out again, so a round trip loses nothing. A message of this kind gives only its new
 * instance, its new builder and its default instance.
 */
public abstract class UnknownFieldsMessage<M extends UnknownFieldsMessage<M, B>,
    B extends GeneratedMessageLite.Builder<M, B>> extends GeneratedMessageLite<M, B> {
  /** The parser of the type, made once and kept on its default instance. */
  private volatile Parser<M> parser;

  /** A new mutable message of the type. */
  protected abstract M newMessage();

  /** A new builder of the type. */
  protected abstract B newMessageBuilder();

  /** The immutable default instance of the type. */
  protected abstract M defaultInstance();

  /** Makes a new default instance immutable and gives it back. */
  protected static <T extends UnknownFieldsMessage<T, ?>> T immutable(T message) {
    makeImmutable(message);
    return message;
  }

  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    unknownFields.writeTo(output);
  }

  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return newMessage();
      }
      case IS_INITIALIZED: {
        return defaultInstance();
      }
      case MAKE_IMMUTABLE: {
        // The runtime freezes the unknown fields itself.
        return null;
      }
      case NEW_BUILDER: {
        return newMessageBuilder();
      }
      case VISIT: {
        // No known field: the runtime merges the unknown fields after this call.
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            // Tag 0 ends the input; every other field is kept, and an end-group tag stops the loop.
            if (tag == 0 || !parseUnknownField(tag, input)) {
              done = true;
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // A finished merge answers with the default instance, as GET_DEFAULT_INSTANCE does.
      }
      case GET_DEFAULT_INSTANCE: {
        return defaultInstance();
      }
      case GET_PARSER: {
        UnknownFieldsMessage<M, B> type = defaultInstance();
        if (type.parser == null) {
          synchronized (type) {
            if (type.parser == null) {
              type.parser = new GeneratedMessageLite.DefaultInstanceBasedParser<M>(
                  defaultInstance());
            }
          }
        }
        return type.parser;
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }
}
