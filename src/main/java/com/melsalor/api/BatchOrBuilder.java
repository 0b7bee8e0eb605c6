package com.melsalor.api;

import java.util.List;

/**
 * The read side of Batch, shared by the message and its Builder.
 */
public interface BatchOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    List<Batch.Item> getItemsList();

    int getItemsCount();

    Batch.Item getItems(int index);
}
