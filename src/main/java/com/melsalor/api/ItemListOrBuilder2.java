/*
 * Read access to a repeated field of Any values: the whole list, one element by index, and the
 * count.
 */
package com.melsalor.api;

import java.util.List;

public interface ItemListOrBuilder2 extends com.google.protobuf.MessageLiteOrBuilder {
    List<com.google.protobuf.Any> getItemsList();

    com.google.protobuf.Any getItems(int i);

    int getItemsCount();
}
