package com.melsalor.api;

import com.google.protobuf.ByteString;
import java.util.List;

/**
 * The read side of Item, shared by the message and its Builder.
 */
public interface ItemOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    String getName();

    ByteString getNameBytes();

    List<String> getTagsList();

    int getTagsCount();

    String getTags(int index);

    ByteString getTagsBytes(int index);
}
