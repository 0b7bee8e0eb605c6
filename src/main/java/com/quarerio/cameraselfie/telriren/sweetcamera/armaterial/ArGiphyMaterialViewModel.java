/*
 * Keeps Giphy sticker search state: the current query, page count, trending flag, last responseId
 * and deeplink flag. search() starts over at offset 0, using trending for an empty keyword and
 * keyword search otherwise, and posts the first page to mediaList. loadNextPage() makes the same
 * choice with offset pageSize * page and appends accepted results to the existing list. Every
 * callback logs a giphy_apicall analytics event before deciding whether to accept the reply.
 * Accepted replies update responseId and advance page. Keyword replies whose keyword no longer
 * equals query are dropped.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.armaterial;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quarerio.cameraselfie.telriren.sweetcamera.base.BaseVm;
import com.elrovio.statistics.AnalyticsAgent2;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.core.models.enums.MediaType;
import com.giphy.sdk.core.network.api.CompletionHandler;
import com.giphy.sdk.core.network.response.ListMediaResponse;

import app.http.HttpClientManager;
import app.api.ArSearchApi;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ArGiphyMaterialViewModel extends BaseVm {

    /**
     * Observers get this list instance; loadNextPage adds to it in place and posts it again.
     */
    private MutableLiveData<List<Media>> mediaList = new MutableLiveData<>();
    private MutableLiveData<Media> selectedMedia = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    /**
     * A keyword the fragment writes into its text field on the next observer setup and then
     * clears.
     */
    private String savedKeyword;
    /**
     * Count of pages accepted so far. Requests send pageSize * page as the offset. search() resets
     * it to 0, and it only moves forward after a response is accepted.
     */
    private int page = 1;
    /**
     * Static, so every instance uses 20 items per request.
     */
    private static int pageSize = 20;
    private String query;
    private boolean fromDeeplink;
    /**
     * Replaced by the meta responseId of each accepted reply; the fragment sends it with every
     * reported event.
     */
    private String responseId = "";
    /**
     * True when the latest request used an empty query and went to trending; reported along with
     * media events.
     */
    private boolean trending;


    public ArGiphyMaterialViewModel(@NonNull Application application) {
        super(application);
    }


    public String getResponseId() {
        return responseId;
    }

    public MutableLiveData<List<Media>> getMediaList() {
        return mediaList;
    }


    public MutableLiveData<Boolean> getRefreshing() {
        return refreshing;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public String getQuery() {
        return query;
    }

    public String getSavedKeyword() {
        return savedKeyword;
    }

    /**
     * True for both null, before any search, and "".
     */
    public boolean isQueryEmpty() {
        return TextUtils.isEmpty(query);
    }

    public boolean isFromDeeplink() {
        return fromDeeplink;
    }

    public boolean isTrending() {
        return trending;
    }

    public void loadNextPage() {
        trending = TextUtils.isEmpty(query);
        if (trending) {
            // Offset example: after search() accepts its first page, page is 1, so the offset is
            // 20. After the next accepted page, page is 2 and the offset is 40.
            HttpClientManager.getService(ArSearchApi.class).getGiphyApi().trending(MediaType.sticker, pageSize, pageSize * page, null, new CompletionHandler<ListMediaResponse>() {
                @Override
                public void onComplete(ListMediaResponse response, Throwable throwable) {
                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("搜索内容", "");
                    map.put("event_type", "GIF_TRENDING");
                    map.put("进入", "gif_search");
                    map.put("来源", fromDeeplink ? "deeplink" : "正常进入");
                    if (response == null) {
                        map.put("是否请求成功", "否");
                        map.put("搜索词是否搜索到", "否");
                    } else {
                        map.put("是否请求成功", "是");
                        // The found flag is "否" when data is null or has no items.
                        map.put("搜索词是否搜索到", (response.getData() == null || response.getData().size() <= 0) ? "否" : "是");
                    }
                    AnalyticsAgent2.logEvent("giphy_apicall", map);
                    // Trending pages skip the query check; page advances whenever data is present.
                    if (response != null && response.getData() != null) {
                        if (response.getMeta() != null) {
                            responseId = response.getMeta().getResponseId();
                        }
                        page += 1;
                        List<Media> value = getMediaList().getValue();
                        // If the current list is null, as after a first page with no reply, the
                        // new items are not added, but page has already advanced.
                        if (value != null) {
                            List<Media> newData = response.getData();
                            value.addAll(newData);
                            getMediaList().postValue(value);
                        }
                    }
                }
            });
        } else {
            // Captured so the callback can compare it with query at reply time.
            String keyword = query;
            HttpClientManager.getService(ArSearchApi.class).getGiphyApi().search(keyword, MediaType.sticker, pageSize, pageSize * page, null, null, new CompletionHandler<ListMediaResponse>() {
                @Override
                public void onComplete(ListMediaResponse response, Throwable throwable) {
                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("搜索内容", keyword);
                    map.put("event_type", "GIF_SEARCH");
                    map.put("进入", "gif_search");
                    map.put("来源", fromDeeplink ? "deeplink" : "正常进入");
                    if (response == null) {
                        map.put("是否请求成功", "否");
                        map.put("搜索词是否搜索到", "否");
                    } else {
                        map.put("是否请求成功", "是");
                        map.put("搜索词是否搜索到", (response.getData() == null || response.getData().size() <= 0) ? "否" : "是");
                    }
                    AnalyticsAgent2.logEvent("giphy_apicall", map);

                    // With no reply or no data, nothing changes, and page keeps its value for a
                    // retry.
                    if (response == null || response.getData() == null) {
                        return;
                    }
                    if (!Objects.equals(query, keyword)) {
                        return;
                    }
                    if (response.getMeta() != null) {
                        responseId = response.getMeta().getResponseId();
                    }
                    page += 1;
                    List<Media> value = getMediaList().getValue();
                    if (value != null) {
                        List<Media> newData = response.getData();
                        value.addAll(newData);
                        getMediaList().postValue(value);
                    }
                }
            });
        }
    }

    public void setFromDeeplink(boolean fromDeeplink) {
        this.fromDeeplink = fromDeeplink;
    }

    public MutableLiveData<Media> getSelectedMedia() {
        return selectedMedia;
    }

    /**
     * Sets query first, so any keyword reply still in flight for an older query fails its equality
     * check.
     */
    public void search(String keyword) {
        query = keyword;
        page = 0;
        trending = TextUtils.isEmpty(keyword);
        if (trending) {
            HttpClientManager.getService(ArSearchApi.class).getGiphyApi().trending(MediaType.sticker, pageSize, pageSize * page, null, new CompletionHandler<ListMediaResponse>() {
                @Override
                public void onComplete(ListMediaResponse response, Throwable throwable) {
                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("搜索内容", "");
                    map.put("event_type", "GIF_TRENDING");
                    map.put("进入", "gif_search");
                    map.put("来源", fromDeeplink ? "deeplink" : "正常进入");
                    if (response == null) {
                        map.put("是否请求成功", "否");
                        map.put("搜索词是否搜索到", "否");
                    } else {
                        map.put("是否请求成功", "是");
                        map.put("搜索词是否搜索到", (response.getData() == null || response.getData().size() <= 0) ? "否" : "是");
                    }
                    AnalyticsAgent2.logEvent("giphy_apicall", map);
                    // A null reply still posts null, so the fragment's observer runs and stops its
                    // progress and footer. A non-null reply posts its data, even null data, and
                    // sets page to 1.
                    if (response != null) {
                        if (response.getMeta() != null) {
                            responseId = response.getMeta().getResponseId();
                        }


                        page += 1;
                        getMediaList().postValue(response.getData());

                    } else {
                        getMediaList().postValue(null);
                    }
                }
            });
        } else {
            HttpClientManager.getService(ArSearchApi.class).getGiphyApi().search(keyword, MediaType.sticker, pageSize, pageSize * page, null, null, new CompletionHandler<ListMediaResponse>() {
                @Override
                public void onComplete(ListMediaResponse response, Throwable throwable) {
                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("搜索内容", keyword);
                    map.put("event_type", "GIF_SEARCH");
                    map.put("进入", "gif_search");
                    map.put("来源", fromDeeplink ? "deeplink" : "正常进入");
                    if (response == null) {
                        map.put("是否请求成功", "否");
                        map.put("搜索词是否搜索到", "否");
                    } else {
                        map.put("是否请求成功", "是");
                        map.put("搜索词是否搜索到", (response.getData() == null || response.getData().size() <= 0) ? "否" : "是");
                    }
                    AnalyticsAgent2.logEvent("giphy_apicall", map);
                    // The staleness check comes after logging, so dropped replies are still
                    // counted in analytics.
                    if (!Objects.equals(query, keyword)) {
                        return;
                    }
                    if (response != null) {
                        if (response.getMeta() != null) {
                            responseId = response.getMeta().getResponseId();
                        }

                        page += 1;
                        getMediaList().postValue(response.getData());

                        // Sent only for an accepted first page of a keyword search.
                        HttpClientManager.getService(ArSearchApi.class).sendRobotMessage(keyword);
                    } else {
                        getMediaList().postValue(null);
                    }
                }
            });
        }
    }

    public void setSavedKeyword(String savedKeyword) {
        this.savedKeyword = savedKeyword;
    }

    /**
     * Replaces the LiveData object; observers attached to the old one are not moved.
     */
    public void setLoading(MutableLiveData<Boolean> loading) {
        this.loading = loading;
    }

    public void setRefreshing(MutableLiveData<Boolean> refreshing) {
        this.refreshing = refreshing;
    }
}
