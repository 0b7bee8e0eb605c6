/*
 * Read-only accessors for two repeated SearchResult.Entry lists, entries and matches, each
 * available as a whole list, by index and as a count.
 */
package com.melsalor.api;

import java.util.List;

public interface    ResultListOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {
    List<SearchResult.Entry>
    getEntriesList();

    SearchResult.Entry
    getEntries(int index);

    int getEntriesCount();

    List<SearchResult.Entry>
    getMatchesList();

    int getMatchesCount();

    SearchResult.Entry getMatches(int index);
}
