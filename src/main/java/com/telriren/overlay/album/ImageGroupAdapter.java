/*
 * Flattens an image list into list rows: position 0 is a fixed top row, and each later position
 * maps to items, which holds the images, optionally interleaved with date SectionHeaders.
 * setImages and setGroupMode both rebuild items through regroup, so edits to the image list only
 * show up after one of them is called again. Grouping walks the images in order and opens a new
 * header whenever an image leaves the last header's day or month. Dates therefore need to be
 * sorted for each date to get a single header.
 */
package com.telriren.overlay.album;

import com.elrovio.cloudalbum.bean.CAImageInfo;
import com.telriren.overlay.beauty.ModuleRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageGroupAdapter {
    @AlbumImageUtils.DateMode
    int groupMode;
    @CommonAlbumAdapter.PickMode
    int displayMode = 0;
    Map<String, CAImageInfo> imagesByPath = new HashMap<>(16);
    Map<CAImageInfo, List<ModuleRecord>> editsByImage = new HashMap<>(16);

    private List<CAImageInfo> images;
    private List<SectionHeader> headers = new ArrayList<>();
    private List<Object> items = new ArrayList<>();

    public static final int GROUP_NONE = 0;
    public static final int GROUP_BY_DAY = 1;
    public static final int GROUP_BY_MONTH = 2;

    /**
     * @return -1 for null, 0 for not found, 1+ for item position
     */
    public int positionOf(CAImageInfo info) {
        // An item's position is its index in items plus one for the top row. For example, items
        // index 4 returns 5, and an absent image returns 0 because indexOf gives -1.
        if (info == null) return -1;
        if (items != null) return items.indexOf(info) + 1;
        return -1;
    }

    public int getItemCount() {
        // The count adds one for the top row, but an empty list reports 0, so the top row is shown
        // only when there is content.
        return items == null || items.isEmpty() ? 0 : items.size() + 1;
    }

    public CAImageInfo getImage(int position) {
        // position - 1 converts a list position into an items index; position 0 is the top row and
        // would throw here.
        final Object o = items.get(position - 1);
        if (o instanceof CAImageInfo) {
            return ((CAImageInfo) o);
        }
        return null;
    }

    public int getItemViewType(int position) {
        // Type 1 is the top row, type 2 is a section header, and type 0 is an image.
        if (position == 0) {
            return 1;
        }
        if (items.get(position - 1) instanceof SectionHeader) {
            return 2;
        }
        return 0;
    }

    public void setGroupMode(int groupMode) {
        this.groupMode = groupMode;
        regroup();
    }

    /**
     * @param position position
     * @return -1 if not an image item
     */
    public int getImageIndex(int position) {
        final Object o = items.get(position - 1);
        if (o instanceof CAImageInfo) {
            // This returns the index in the ungrouped images list, not in items. For example, with
            // items [H, A, B, H, C], position 5 reads C and returns 2.
            return images.indexOf(o);
        }
        return -1;
    }

    public SectionHeader getHeader(int position) {
        final Object o = items.get(position - 1);
        if (o instanceof SectionHeader) {
            return (SectionHeader) o;
        }
        return null;
    }


    private void regroup() {
        // Both lists are rebuilt from scratch, so earlier headers never leak into a new grouping.
        this.headers.clear();
        this.items.clear();
        // Mode 0 copies the images in order with no headers.
        if (this.groupMode == GROUP_NONE) {
            if (this.images != null && !this.images.isEmpty()) {
                items.addAll(images);
            }
            return;
        }
        if (this.images != null && !this.images.isEmpty()) {
            for (int i = 0; i < images.size(); i++) {
                CAImageInfo info = images.get(i);
                // A fresh Calendar in the default time zone is used per image; the date is
                // converted through AlbumImageUtils.toMillis first.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(AlbumImageUtils.toMillis(info.getImageDate()));
                // The first image always opens a header. In mode 3 a year header comes before it,
                // and the child header follows.
                if (headers.isEmpty()) {
                    //add year header
                    if (groupMode == 3) {
                        // The header's position is its list position. Here it is 1, the first row
                        // after the top row, or 2 for the child that follows a year header.
                        SectionHeader yearHeader = new SectionHeader(headers.size() + 1, calendar, true);
                        headers.add(yearHeader);
                        items.add(yearHeader);
                    }
                    //add child header
                    SectionHeader child = new SectionHeader(headers.size() + 1, calendar);
                    headers.add(child);
                    items.add(child);
                    items.add(info);
                } else {
                    SectionHeader lastHeader = headers.get(headers.size() - 1);
                    // The last header is always a child header, because year headers are added
                    // before their child, so its year, month and day are the fields compared here.
                    if (isSameGroup(groupMode, lastHeader, calendar)) {
                        items.add(info);
                    } else {
                        if (groupMode == 3
                                && lastHeader.year != calendar.get(Calendar.YEAR)) {

                            // i images and headers.size() headers precede this header in items,
                            // plus one for the top row. For example, the fourth image (i = 3)
                            // after two headers gets 3 + 1 + 2 = 6.
                            SectionHeader yearHeader = new SectionHeader(i + 1 + headers.size(), calendar, true);
                            headers.add(yearHeader);
                            items.add(yearHeader);
                        }
                        SectionHeader child = new SectionHeader(i + 1 + headers.size(), calendar);
                        headers.add(child);
                        items.add(child);
                        items.add(info);
                    }
                }

            }
        }


    }


    public void setImages(List<CAImageInfo> images) {
        this.images = images;
        this.regroup();
    }

    /**
     * Year and month must match in every mode; the day must also match unless the mode is 2 or 3.
     * Mode 1 therefore groups by day, mode 2 by month, and mode 3 by month with year headers added
     * in regroup.
     */
    private boolean isSameGroup(@AlbumImageUtils.DateMode int groupMode, SectionHeader sectionHeader, Calendar calendar) {
        return sectionHeader.year == calendar.get(Calendar.YEAR) &&
                sectionHeader.month == calendar.get(Calendar.MONTH) &&
                (groupMode == 2
                        || groupMode == 3
                        || sectionHeader.day == calendar.get(Calendar.DAY_OF_MONTH));
    }

    public List<CAImageInfo> getImages() {
        return images;
    }


    /**
     * Holds the date of the image that opened the section. month follows Calendar.MONTH, so
     * January is 0, and position is the header's list position including the top row.
     */
    public class SectionHeader {
        int year, month, day;
        long timeMillis;
        int position;
        boolean yearHeader = false;

        SectionHeader(int position, Calendar calendar) {
            this(position, calendar, false);
        }

        SectionHeader(int position, Calendar calendar, boolean yearHeader) {
            this.position = position;
            this.timeMillis = calendar.getTimeInMillis();
            this.yearHeader = yearHeader;
            this.year = calendar.get(Calendar.YEAR);
            this.month = calendar.get(Calendar.MONTH);
            this.day = calendar.get(Calendar.DAY_OF_MONTH);

        }
    }
}
