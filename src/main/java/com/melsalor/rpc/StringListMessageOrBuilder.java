/*
 * Declares the read access shared by StringListMessage and its Builder, so callers can query items
 * and text from either type.
 */
package com.melsalor.rpc;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface StringListMessageOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    List<String> getItemsList();

    int getItemsCount();

    String getItems(int index);

    ByteString
    getItemsBytes(int index);

    String getText();

    ByteString
    getTextBytes();
}
