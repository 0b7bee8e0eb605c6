/*
 * Read-only view of a repeated ListItem list, implemented by ItemList3 and its Builder.
 */
package com.melsalor.api;

import java.util.List;

public interface ItemListOrBuilder3 extends
        com.google.protobuf.MessageLiteOrBuilder {
    List<ListItem> getItemsList();

    ListItem getItems(int index);

    int getItemsCount();
}
