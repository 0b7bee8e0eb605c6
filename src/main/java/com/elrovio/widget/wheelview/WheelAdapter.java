package com.elrovio.widget.wheelview;

/**
 * The labels a {@link WheelView} shows.
 */
public interface WheelAdapter {

    int getItemsCount();

    /** The label at index, or null outside the range. */
    String getItem(int index);

    /** Length in characters of the longest label. */
    int getMaxLength();
}
