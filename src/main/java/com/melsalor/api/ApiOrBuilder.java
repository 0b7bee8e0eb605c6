package com.melsalor.api;

import com.google.protobuf.ByteString;
import java.util.List;

/**
 * The read side of Api, shared by the message and its Builder.
 */
public interface ApiOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    String getName();

    ByteString getNameBytes();

    String getDescription();

    ByteString getDescriptionBytes();

    List<Item3> getItemsList();

    int getItemsCount();

    Item3 getItems(int index);

    String getDisplayName();

    ByteString getDisplayNameBytes();

    List<Section> getSectionsList();

    int getSectionsCount();

    Section getSections(int index);
}
