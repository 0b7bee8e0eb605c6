package com.melsalor.api;

import com.google.protobuf.ByteString;
import java.util.List;

/**
 * The read side of TaggedItemList, shared by the message and its Builder.
 */
public interface TaggedItemListOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    String getDescription();

    ByteString getDescriptionBytes();

    TaggedItem getItems(int i);

    int getTagsCount();

    List<String> getTagsList();

    String getTags(int i);

    int getItemsCount();

    List<TaggedItem> getItemsList();

    ByteString getTagsBytes(int i);
}
