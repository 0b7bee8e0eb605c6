/*
 * Holds one movie-effect setting: a mode, an optional filter and a level, starting at mode 2,
 * level 70 and no filter.
 */
package com.elrovio.camera.beauty.confirm;

import com.zenralor.sweetphoto.bean.BaseBean;
import com.zenralor.sweetphoto.bean.Filter;

public class MovieBean extends BaseBean {
    private int mMode = 2;
    private Filter mFilter;
    private int mLevel = 70;

    MovieBean() {
    }

    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Both filter getters return 0 when no filter is set, so a missing filter and a filter
     * reporting 0 compare as equal.
     */
    public int getFilterAlpha() {
        return mFilter != null ? mFilter.getFilterDefaultAlpha() : 0;
    }

    public int getFilterId() {
        return mFilter != null ? mFilter.getFilterId() : 0;
    }

    public int getLevel() {
        return mLevel;
    }

    public int getMode() {
        return mMode;
    }

    public void setFilter(Filter filter) {
        mFilter = filter;
    }

    public void setLevel(int level) {
        this.mLevel = level;
    }

    public void setMode(int mode) {
        this.mMode = mode;
    }

    @Override
    public MovieBean clone() {
        MovieBean clone = new MovieBean();
        clone.setMode(mMode);
        clone.setFilter(mFilter == null ? null : mFilter.copy(0));
        clone.setLevel(mLevel);
        return clone;
    }
}
