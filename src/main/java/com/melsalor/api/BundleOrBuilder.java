package com.melsalor.api;

/**
 * The read side of Bundle2, shared by the message and its Builder.
 */
public interface BundleOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    java.util.List<Resource> getEntriesList();

    int getEntriesCount();

    Resource getEntries(int index);

    java.util.List<LabeledCounts> getRecordsList();

    int getRecordsCount();

    LabeledCounts getRecords(int index);
}
