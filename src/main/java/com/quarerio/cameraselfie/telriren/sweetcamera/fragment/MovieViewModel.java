/*
 * Holds the movie-filter state that MovieEffectFragment shares through the activity: LiveData for
 * the filter list, the selected filter and a progress value, plus plain fields for the selection
 * callback and the seek bar listener. loadFilters builds the list synchronously and publishes it
 * with setValue, which LiveData only allows on the main thread. The fragment observes all three
 * LiveData and reads both listeners.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.fragment;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.elrovio.beautyfilter.NewBeautyFilterManager;
import com.elrovio.widget.XSeekBar;
import com.zenralor.sweetphoto.bean.Filter;
import com.zenralor.sweetphoto.bean.FilterGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * <ul>
 * <li>电影滤镜相关VM</li>
 * </ul>
 *
 * @deprecated
 */
@Deprecated
public class MovieViewModel extends AndroidViewModel {
    
    /**
     * None of the three has an initial value, so observers receive nothing until a value is set.
     */
    private MutableLiveData<List<Filter>> filtersData = new MutableLiveData<>();
    private MutableLiveData<Filter> filterData = new MutableLiveData<>();
    private MutableLiveData<Integer> progressData = new MutableLiveData<>();

    public MutableLiveData<Filter> getFilterLiveData() {
        return filterData;
    }

    public MutableLiveData<List<Filter>> getFiltersLiveData() {
        return filtersData;
    }
    
    public MovieViewModel(@NonNull final Application application) {
        super(application);
    }
    
    public MovieEffectFragment.Callback2 getListener() {
        return listener;
    }
    
    public void setListener(final MovieEffectFragment.Callback2 listener) {
        this.listener = listener;
    }
    
    /**
     * These are plain fields rather than LiveData, so changing them notifies nobody, and readers
     * only see the value current when they call the getter.
     */
    private MovieEffectFragment.Callback2 listener;
    private XSeekBar.OnProgressChangeListener seekBarListener;
    
    public XSeekBar.OnProgressChangeListener getSeekBarListener() {
        return seekBarListener;
    }
    
    public void setSeekBarListener(final XSeekBar.OnProgressChangeListener seekBarListener) {
        this.seekBarListener = seekBarListener;
    }
    
    public MutableLiveData<Integer> getProgressLiveData() {
        return progressData;
    }
    
    public void loadFilters() {
        List<Filter> list = buildFilterList();
        // 将原图滤镜和滤镜组数据发布出去
        getFiltersLiveData().setValue(list);
    }
    
    /**
     * 原图滤镜加上滤镜组中的滤镜，滤镜组不存在时返回空列表
     * @return 滤镜列表
     */
    public List<Filter> buildFilterList() {
        List<Filter> filterList = new ArrayList<>();
        // The group is looked up by a fixed id. If it is missing the list stays empty, without
        // even the original filter.
        FilterGroup filterGroup = NewBeautyFilterManager.Companion.getInstance().getFilterGroup(5015);
        if (filterGroup != null) {
            // getFilter(0) is placed first because the adapter always uses the original layout for
            // position 0.
            filterList.add(NewBeautyFilterManager.Companion.getInstance().getFilter(0));
            filterList.addAll(filterGroup.getFilterList());
        }
        return filterList;
    }
}
