package com.melsalor.api;

import java.util.List;

/**
 * Read accessors for a list of items: the whole list, one by index, or the count.
 */
public interface ItemListOrBuilder2 extends com.melsalor.protobuf.j1 {
    List<com.melsalor.protobuf.d_2> getItemsList();

    com.melsalor.protobuf.d_2 getItems(int i);

    int getItemsCount();
}
