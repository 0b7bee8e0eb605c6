package com.melsalor.api;

import com.google.protobuf.ByteString;
import java.util.List;

/**
 * The read side of Catalog, shared by the message and its Builder.
 */
public interface CatalogOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    List<Entry> getPrimaryEntriesList();

    List<? extends EntryOrBuilder> getPrimaryEntriesOrBuilderList();

    Entry getPrimaryEntries(int index);

    int getPrimaryEntriesCount();

    EntryOrBuilder getPrimaryEntriesOrBuilder(int index);

    List<Entry> getSecondaryEntriesList();

    List<? extends EntryOrBuilder> getSecondaryEntriesOrBuilderList();

    int getSecondaryEntriesCount();

    EntryOrBuilder getSecondaryEntriesOrBuilder(int index);

    Entry getSecondaryEntries(int index);

    List<String> getNamesList();

    int getNamesCount();

    String getNames(int index);

    ByteString getNamesBytes(int index);

    ByteString getDescriptionBytes();

    String getDescription();
}
