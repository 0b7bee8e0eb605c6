package com.melsalor.api;

import java.util.List;

/**
 * The read side of Catalog, shared by the message and its Builder.
 */
public interface CatalogOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    List<Catalog.Entry> getPrimaryEntriesList();

    int getPrimaryEntriesCount();

    Catalog.Entry getPrimaryEntries(int index);

    List<Catalog.Entry> getSecondaryEntriesList();

    int getSecondaryEntriesCount();

    Catalog.Entry getSecondaryEntries(int index);
}
