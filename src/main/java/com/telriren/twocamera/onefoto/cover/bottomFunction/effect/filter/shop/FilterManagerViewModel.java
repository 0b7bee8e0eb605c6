package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop;

import androidx.lifecycle.ViewModel;

import com.elrovio.beautyfilter.NewBeautyFilterManager;
import com.elrovio.beautyfilter.NoStickLiveData;
import com.zenralor.sweetphoto.bean.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter manager page: the downloaded filters, and the filters its rows delete or (un)collect.
 */
public class FilterManagerViewModel extends ViewModel {

    private final NoStickLiveData<List<Filter>> filterListEvent = new NoStickLiveData<>();

    private final NoStickLiveData<Filter> removeEvent = new NoStickLiveData<>();

    private final NoStickLiveData<Filter> collectEvent = new NoStickLiveData<>();

    public NoStickLiveData<List<Filter>> getFilterListEvent() {
        return filterListEvent;
    }

    /** A row deleted its filter. */
    public NoStickLiveData<Filter> getRemoveEvent() {
        return removeEvent;
    }

    /** A row collected or uncollected its filter. */
    public NoStickLiveData<Filter> getCollectEvent() {
        return collectEvent;
    }

    /** Posts the downloaded filters that are shown. */
    public void loadFilters() {
        NewBeautyFilterManager manager = NewBeautyFilterManager.Companion.getInstance();
        List<Filter> result = new ArrayList<>();
        for (Filter filter : manager.getAllFilter()) {
            if (manager.isFilterEnable(filter) && filter.isDownloaded() && filter.getNeedShow() != 2) {
                result.add(filter);
            }
        }
        filterListEvent.setValue(result);
    }

    public boolean hasCollectedFilter() {
        return !NewBeautyFilterManager.Companion.getInstance().getCollectionFilters().isEmpty();
    }
}
