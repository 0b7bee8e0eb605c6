package com.melsalor.api;

/**
 * The read side of Bundle2, shared by the message and its Builder.
 */
public interface BundleOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    java.util.List<Resource> getEntriesList();

    java.util.List<? extends TimingInfo> getEntriesOrBuilderList();

    int getEntriesCount();

    Resource getEntries(int index);

    TimingInfo getEntriesOrBuilder(int index);

    java.util.List<LabeledCounts> getRecordsList();

    java.util.List<? extends RecordOrBuilder> getRecordsOrBuilderList();

    int getRecordsCount();

    LabeledCounts getRecords(int index);

    RecordOrBuilder getRecordsOrBuilder(int index);
}
