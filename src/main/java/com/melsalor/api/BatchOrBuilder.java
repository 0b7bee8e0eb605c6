package com.melsalor.api;

import com.google.protobuf.ByteString;
import java.util.List;

/**
 * The read side of Batch, shared by the message and its Builder.
 */
public interface BatchOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    List<Batch.Item> getItemsList();

    List<? extends Batch.ItemOrBuilder> getItemsOrBuilderList();

    int getItemsCount();

    Batch.Item getItems(int index);

    Batch.ItemOrBuilder getItemsOrBuilder(int index);

    String getName();

    ByteString getNameBytes();

    List<String> getTagsList();

    int getTagsCount();

    String getTags(int index);

    ByteString getTagsBytes(int index);
}
