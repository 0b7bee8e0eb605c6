package com.melsalor.api;

import java.util.List;

/**
 * Read accessors for a list of items: the whole list, one by index, or the count.
 */
public interface ItemListOrBuilder2 extends com.google.protobuf.MessageLiteOrBuilder {
    List<com.google.protobuf.d_2> getItemsList();

    com.google.protobuf.d_2 getItems(int i);

    int getItemsCount();
}
