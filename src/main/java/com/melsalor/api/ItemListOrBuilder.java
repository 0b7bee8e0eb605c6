package com.melsalor.api;

import java.util.List;

/**
 * The read side of ItemList, shared by the message and its Builder.
 */
public interface ItemListOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    Item getItems(int i);

    int getItemsCount();

    List<Item> getItemsList();
}
