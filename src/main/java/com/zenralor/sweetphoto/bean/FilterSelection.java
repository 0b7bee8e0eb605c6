/*
 * Adds to FilterGroup a second selection flag, selected2, which starts false and changes only
 * through setSelected2, plus a list of positions that starts empty.
 */
package com.zenralor.sweetphoto.bean;

import java.util.ArrayList;
import java.util.List;

public class FilterSelection extends FilterGroup {
    private List<Integer> selectedPositions = new ArrayList<>();
    private boolean selected2 = false;

    public void setSelected2(boolean selected) {
        this.selected2 = selected;
    }

    public boolean isSelected2() {
        return selected2;
    }

    public Filter getFilter() {
        return null;
    }
}
