package com.melsalor.rpc;

import com.google.protobuf.ByteString;
import com.google.protobuf.j1;

import java.util.List;

/**
 * Read accessors shared by the message and its Builder.
 */
public interface StringListMessageOrBuilder extends
        j1 {

    List<String> getItemsList();

    int getItemsCount();

    String getItems(int index);

    ByteString
    getItemsBytes(int index);

    String getText();

    ByteString
    getTextBytes();
}
