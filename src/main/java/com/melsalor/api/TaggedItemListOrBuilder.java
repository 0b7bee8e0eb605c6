package com.melsalor.api;

import com.google.protobuf.ByteString;
import java.util.List;

/**
 * The read side of TaggedItemList, shared by the message and its Builder.
 */
public interface TaggedItemListOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    ByteString getDescriptionBytes();

    String getDescription();

    int getTagsCount();

    TaggedItemOrBuilder getItemsOrBuilder(int i);

    int getItemsCount();

    List<? extends TaggedItemOrBuilder> getItemsOrBuilderList();

    List<TaggedItem> getItemsList();

    ByteString getTagsBytes(int i);

    List<String> getTagsList();

    TaggedItem getItems(int i);

    String getTags(int i);
}
