/*
 * Declares read-only access, by index and as a whole list, to two repeated message fields holding
 * Filter2 and Batch.Item elements.
 */
package com.melsalor.api;

import java.util.List;

public interface ResourceOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    Filter2 getLink(int index);
    int getLinkCount();
    List<Filter2> getLinkList();

    Batch.Item getLabel(int index);
    int getLabelCount();
    List<Batch.Item> getLabelList();
}
