/*
 * Backs an AR search screen. Each keyword passed to setKeyword starts two requests in parallel: a
 * server lookup of AR material ids, cached per keyword, and a first page of Giphy stickers.
 * publishResults merges both into recycler items once both lists are non-null. An empty keyword
 * instead shows hot keywords and hot materials from a config request, which is kept after its
 * first success. Callbacks compare their captured query with the current keyword so late replies
 * for an old keyword are dropped, and publishes for a non-empty keyword also log analytics.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arSearch;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.ardata.ArGroupListResponse;
import com.elrovio.camera.ardata.ArSearchResponse;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.ResourceUtils;
import com.elrovio.widget.recycler.AdapterDataBuilder;
import com.elrovio.widget.recycler.BaseItem;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.core.models.enums.MediaType;
import com.giphy.sdk.core.network.api.CompletionHandler;
import com.giphy.sdk.core.network.response.ListMediaResponse;
import com.renvozo.library.util.net.NetworkUtils;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialManager;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arChild.ArMaterialHolder;
import com.zenralor.sweetphoto.bean.ArMaterial;

import com.renvozo.global.billing.util.AppContext;
import lib.common.net.ApiCallback;
import app.http.HttpClientManager;
import app.api.ArSearchApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ArSearchViewModel extends AndroidViewModel {

    /**
     * Sticker page size; the Giphy offset is always giphyPage * pageSize.
     */
    private static int pageSize = 20;
    /**
     * Next Giphy page index; searchAr resets it to 0 and each reply with data increments it, so
     * after the first page it is 1 and searchGiphy requests offset 20, then 40, and so on.
     */
    private int giphyPage = 1;

    private MutableLiveData<List<String>> hotKeywords = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Boolean> hasResults = new MutableLiveData<>();
    private MutableLiveData<String> errorMessage = new MutableLiveData<>();

    /**
     * key = keyword;
     */
    private HashMap<String, ArGroupListResponse> cachedResponses = new HashMap<>(4);

    /**
     * Materials for the current keyword; setKeyword sets it to null and it stays null until
     * onGiphyLoaded runs, which keeps publishResults from showing a half-finished result.
     */
    private List<ArMaterial> arMaterials = new ArrayList<>();
    /**
     * Hot materials for the empty-keyword state; only ever appended to, and once non-empty
     * applyArConfig reuses it without another lookup.
     */
    private List<ArMaterial> cachedArMaterials = new ArrayList<>();

    /**
     * Stickers for the current keyword; null between setKeyword and the first Giphy reply, and it
     * is one of the two lists publishResults waits on.
     */
    private List<Media> giphyMedia = new ArrayList<>();
    private String keyword = "";
    /**
     * Single header item placed before the sticker rows in the result list.
     */
    private String giphyTitle = "GiphySearchTitle";
    /**
     * Set only by searchGiphy from the response meta, so it reflects later pages, not the first
     * page fetched by searchAr.
     */
    private String responseId;
    private String source;
    /**
     * Hot-search config from the first successful loadArConfig; while it is null an empty keyword
     * triggers a new request.
     */
    private ArSearchResponse arConfig;
    /**
     * True when onGiphyLoaded last received no response, which happens when the server AR request
     * fails; used only to pick the analytics request label.
     */
    private boolean giphyCacheMiss;
    private boolean giphyExhausted;

    private MutableLiveData<List<BaseItem>> arResults = new MutableLiveData<>();
    /**
     * Items built from the hot materials, posted when a search yields nothing so the UI can show
     * them instead.
     */
    private MutableLiveData<List<BaseItem>> cachedResults = new MutableLiveData<>();

    public MutableLiveData<List<String>> getHotKeywords() {
        return hotKeywords;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public String getSource() {
        return source;
    }

    public MutableLiveData<List<BaseItem>> getArResults() {
        return arResults;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public ArSearchViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * True only when the current keyword appears in the hot keyword list; false while that list is
     * null, for example after a failed config request.
     */
    public boolean isHotKeyword() {
        return (keyword != null && getHotKeywords().getValue() != null && getHotKeywords().getValue().contains(keyword));
    }

    /**
     * Loads the next Giphy page for the current keyword at offset giphyPage * pageSize and appends
     * it to giphyMedia; does nothing for an empty keyword.
     */
    public void searchGiphy() {
        if (!TextUtils.isEmpty(keyword)) {
            final String query = keyword;
            HttpClientManager.getService(ArSearchApi.class).getGiphyClient().search(keyword, MediaType.sticker, pageSize, giphyPage * pageSize, null, null, new CompletionHandler<ListMediaResponse>() {

                @Override
                public void onComplete(ListMediaResponse listMediaResponse, Throwable throwable) {
                    // Replies for a keyword that has since changed are ignored, but loading is
                    // still cleared below.
                    if (Objects.equals(query, keyword)) {
                        // Calling setKeyword again with the same query nulls the list while a
                        // reply is pending, so it is recreated here.
                        if (giphyMedia == null) {
                            giphyMedia = new ArrayList<>();
                        }
                        if (listMediaResponse != null && listMediaResponse.getData() != null) {
                            if (listMediaResponse.getMeta() != null) {
                                responseId = listMediaResponse.getMeta().getResponseId();
                            }
                            // Only a reply with data advances the page; a reply without data marks
                            // the sticker results as exhausted.
                            giphyPage++;
                            giphyMedia.addAll(listMediaResponse.getData());
                            publishResults();
                        } else {
                            giphyExhausted = true;
                            publishResults();
                        }
                        // Analytics record the query, event type, entry point, whether the screen
                        // came from a deeplink (source non-null), and whether the request
                        // succeeded and found anything; success needs meta status 200 and non-null
                        // data.
                        HashMap<String, String> map = new HashMap<>(4);
                        map.put("搜索内容", query);
                        map.put("event_type", "GIF_SEARCH");
                        map.put("进入", "ar_search");
                        map.put("来源", source == null ? "正常进入" : "deeplink");
                        if (listMediaResponse != null && listMediaResponse.getMeta() != null && listMediaResponse.getMeta().getStatus() == 200) {
                            if (listMediaResponse.getData() != null) {
                                map.put("是否请求成功", "是");
                                map.put("搜索词是否搜索到", listMediaResponse.getData().isEmpty() ? "否" : "是");
                            } else {
                                map.put("是否请求成功", "否");
                                map.put("搜索词是否搜索到", "否");
                            }
                        } else {
                            map.put("是否请求成功", "否");
                            map.put("搜索词是否搜索到", "否");
                        }
                        AnalyticsAgent2.logEvent("giphy_apicall", map);
                    }
                    // Runs whether or not the reply is stale.
                    loading.setValue(false);
                }
            });
        }

    }

    /**
     * Sends the keyword to the server AR search API; the response is cached per keyword on success
     * only, so a failed keyword is requested again the next time it is set.
     */
    private void loadGiphy(String language) {
        final String query = language;
        HttpClientManager.getService(ArSearchApi.class).searchAr(query, new ApiCallback<ArGroupListResponse>() {

            @Override
            public void onSuccess(ArGroupListResponse arGroupListResponse) {
                cachedResponses.put(query, arGroupListResponse);
                // The cache is filled even for stale replies, but only the current keyword goes on
                // to onGiphyLoaded.
                if (Objects.equals(keyword, query)) {
                    onGiphyLoaded(arGroupListResponse, query);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // An error passes null, which still lets publishResults proceed with an empty
                // material list.
                if (Objects.equals(keyword, query)) {
                    onGiphyLoaded(null, query);
                }
            }
        });
    }

    public String getResponseId3() {
        return responseId;
    }

    /**
     * Fetches hot keywords and hot material ids for the empty-keyword screen.
     */
    private void loadArConfig() {
        HttpClientManager.getService(ArSearchApi.class).getHotSearch(new ApiCallback<ArSearchResponse>() {
            @Override
            public void onSuccess(ArSearchResponse response) {
                arConfig = response;
                // The config is stored regardless, but applied only if no keyword has been set
                // meanwhile.
                if (Objects.equals(keyword, "")) {
                    applyArConfig(response);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Unlike success, an error is applied whatever the current keyword is, and
                // arConfig stays null so the next empty keyword retries.
                applyArConfig(null);
                AnalyticsAgent2.logEventWithParam("ar_search_keyword", "搜索结果", "");
            }
        });
    }

    public MutableLiveData<Boolean> getHasResults() {
        return hasResults;
    }

    public MutableLiveData<List<BaseItem>> getCachedResults() {
        return cachedResults;
    }

    /**
     * Entry point for every search: marks loading, clears the error, and nulls both result lists
     * so publishResults waits until both sources for this keyword have reported.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        getLoading().setValue(true);
        getErrorMessage().setValue("");
        giphyMedia = null;
        arMaterials = null;
        // Empty keyword: both lists become empty at once, so the hot-config path alone decides
        // what publishResults shows.
        if (TextUtils.isEmpty(keyword)) {
            giphyMedia = new ArrayList<>();
            arMaterials = new ArrayList<>();
            if (arConfig == null) {
                loadArConfig();
            } else {
                applyArConfig(arConfig);
            }
        } else {
            // Non-empty keyword: the server material lookup is served from cachedResponses when
            // present, while Giphy's first page is always requested afresh.
            ArGroupListResponse response = cachedResponses.get(keyword);
            if (response == null) {
                loadGiphy(keyword);
            } else {
                onGiphyLoaded(response, keyword);
            }
            searchAr(this.keyword);
        }

    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Requests the first Giphy sticker page (offset 0) for the given keyword and resets paging;
     * searchGiphy continues from the page this leaves.
     */
    public void searchAr(final String keyword) {
        giphyPage = 0;
        HttpClientManager.getService(ArSearchApi.class).getGiphyClient().search(keyword, MediaType.sticker, pageSize, giphyPage * pageSize, null, null, new CompletionHandler<ListMediaResponse>() {

            @Override
            public void onComplete(ListMediaResponse listMediaResponse, Throwable throwable) {
                // The keyword parameter shadows the field, hence the outer-class reference to
                // compare with the current keyword.
                if (!Objects.equals(keyword, ArSearchViewModel.this.keyword)) {
                    return;
                }
                if (giphyMedia == null) {
                    giphyMedia = new ArrayList<>();
                }
                // A stale keyword has already returned above, so only the current keyword
                // reaches publishResults below.
                if (Objects.equals(keyword, ArSearchViewModel.this.keyword)) {

                    // On data, giphyPage goes from 0 to 1; a null reply or one without data leaves
                    // it at 0 and sets giphyExhausted.
                    if (listMediaResponse != null && listMediaResponse.getData() != null) {
                        giphyPage++;
                        giphyMedia.addAll(listMediaResponse.getData());
                    } else {
                        giphyExhausted = true;
                    }

                    // Same analytics payload as in searchGiphy.
                    HashMap<String, String> map = new HashMap<>(4);
                    map.put("搜索内容", keyword);
                    map.put("event_type", "GIF_SEARCH");
                    map.put("进入", "ar_search");
                    map.put("来源", source == null ? "正常进入" : "deeplink");
                    if (listMediaResponse != null && listMediaResponse.getMeta() != null && listMediaResponse.getMeta().getStatus() == 200) {
                        if (listMediaResponse.getData() != null) {
                            map.put("是否请求成功", "是");
                            map.put("搜索词是否搜索到", listMediaResponse.getData().isEmpty() ? "否" : "是");
                        } else {
                            map.put("是否请求成功", "否");
                            map.put("搜索词是否搜索到", "否");
                        }
                    } else {
                        map.put("是否请求成功", "否");
                        map.put("搜索词是否搜索到", "否");
                    }
                    AnalyticsAgent2.logEvent("giphy_apicall", map);
                }
                publishResults();

            }


        });
    }

    /**
     * Resolves server material ids to ArMaterial objects and appends them to arMaterials while the
     * query is still current.
     */
    private void onGiphyLoaded(ArGroupListResponse result, String query) {
        // Creating the list here marks the AR side as ready for publishResults, even when result
        // is null.
        if (arMaterials == null) {
            arMaterials = new ArrayList<>();
        }
        if (result != null && result.getData() != null) {
            // The lookup callback does not publish itself, so materials it appends after the
            // publish below appear only on a later publishResults call.
            ArMaterialManager.getInstance().findMaterialsByNumbers(result.getData().getIds(), (items) -> {
                if (Objects.equals(query, keyword)) {
                    // arMaterials may be null again if setKeyword ran meanwhile.
                    if (arMaterials != null && items != null) {
                        arMaterials.addAll(items);
                    }
                }
            });
        }
        giphyCacheMiss = result == null;
        publishResults();
    }

    /**
     * Shows the empty-keyword state. Cached hot materials take priority; otherwise a missing
     * config clears hot keywords, and a valid one publishes its words and resolves its material
     * ids into cachedArMaterials.
     */
    private void applyArConfig(ArSearchResponse response) {
        getLoading().setValue(false);
        if (!cachedArMaterials.isEmpty()) {
            publishResults();
            return;
        }
        if (response == null || response.getData() == null || response.getData().getResult() == null) {
            getHotKeywords().setValue(null);
            if (TextUtils.isEmpty(keyword)) {
                // Publishes only while the keyword is still empty, since a failed config may
                // arrive after a search began.
                publishResults();
            }
        } else {
            ArSearchResponse.ArSearchResult data = response.getData().getResult();
            getHotKeywords().setValue(data.getWords());
            ArMaterialManager.getInstance().findMaterialsByNumbers(data.getArIds(), (items) -> {
                // A null lookup result leaves the screen unchanged, without publishing.
                if (items == null) {
                    return;
                }
                cachedArMaterials.addAll(items);
                publishResults();
            });
        }
    }

    /**
     * Merges both sources into recycler items, but only once giphyMedia and arMaterials are both
     * non-null; until then it does nothing.
     */
    private void publishResults() {
        if (giphyMedia != null && arMaterials != null) {
            getLoading().setValue(false);
            AdapterDataBuilder builder = AdapterDataBuilder.create();
            boolean connected = NetworkUtils.isNetworkConnected(AppContext.getContext());
            // With no results the error text depends on keyword and network: a keyword while
            // online gives try_other_keywords, an empty keyword while online clears the error, and
            // any offline case gives ar_search_error.
            if (arMaterials.isEmpty() && giphyMedia.isEmpty()) {
                if (!TextUtils.isEmpty(keyword)) {
                    if (!connected) {
                        getErrorMessage().setValue(ResourceUtils.getString(R.string.ar_search_error));
                    } else {
                        getErrorMessage().setValue(ResourceUtils.getString(R.string.try_other_keywords));
                    }
                } else {
                    if (!connected) {
                        getErrorMessage().setValue(ResourceUtils.getString(R.string.ar_search_error));
                    } else {
                        getErrorMessage().setValue("");
                    }
                }
                // Hot materials stand in as a fallback list; null tells the UI there is none.
                if (cachedArMaterials != null && !cachedArMaterials.isEmpty()) {
                    builder.add(cachedArMaterials, ArMaterialHolder.class);
                    getCachedResults().setValue(builder.build());
                } else {
                    getCachedResults().setValue(null);
                }

                getHasResults().setValue(false);
            } else {
                // List order is AR materials first, then one header row and the stickers.
                if (!arMaterials.isEmpty()) {
                    builder.add(arMaterials, ArMaterialHolder.class);
                }
                if (!giphyMedia.isEmpty()) {
                    builder.add(Collections.singletonList(giphyTitle), ArPowerHolder.class).add(giphyMedia, ArGifHolder.class);
                }
                getArResults().setValue(builder.build());
                getHasResults().setValue(true);
            }

            // The keyword analytics below are skipped for the empty-keyword state.
            if (TextUtils.isEmpty(keyword)) {
                return;
            }


            HashMap<String, String> map = new HashMap<>(4);
            map.put("搜索内容", keyword);
            String searchResult;
            String requestResult;
            // searchResult says which sources returned items, and requestResult combines the
            // network state with giphyCacheMiss and giphyExhausted. For example, online with
            // nothing found, giphyCacheMiss true and giphyExhausted false, gives "服务端1Giphy0".
            if (arMaterials.isEmpty() && giphyMedia.isEmpty()) {
                if (connected) {
                    searchResult = "AR和Giphy都没返回结果";
                    if (giphyCacheMiss && giphyExhausted) {
                        requestResult = "服务端0Giphy0";
                    } else if (giphyCacheMiss) {
                        requestResult = "服务端1Giphy0";
                    } else if (giphyExhausted) {
                        requestResult = "服务端0Giphy1";
                    } else {
                        requestResult = "服务端1Giphy1";
                    }
                } else {
                    searchResult = "无网络";
                    requestResult = "";
                }
            } else if (!arMaterials.isEmpty() && !giphyMedia.isEmpty()) {
                searchResult = "返回了AR和Giphy结果";
                requestResult = "服务端1Giphy1";
            } else if (!arMaterials.isEmpty()) {
                searchResult = "只返回AR结果";
                if (connected) {
                    requestResult = giphyExhausted ? "服务端1Giphy0" : "服务端1Giphy1";
                } else {
                    requestResult = "服务端1";
                }
            } else {
                searchResult = "只返回Giphy结果";
                if (!connected) {
                    requestResult = "Giphy1";
                } else {
                    requestResult = giphyCacheMiss ? "服务端0Giphy1" : "服务端1Giphy1";
                }
            }
            map.put("搜索结果", searchResult);
            map.put("请求结果", requestResult);
            // Tags whether the query came from the hot keyword list.
            map.put("搜索词类型", isHotKeyword() ? "热门搜索词" : "其他");
            AnalyticsAgent2.logEvent("ar_search_keyword", map);
        }
    }


    public ArMaterial selectedMaterial = null;

    /**
     * False while arMaterials is null, that is between setKeyword and onGiphyLoaded.
     */
    public boolean containsMaterial(ArMaterial material) {
        return arMaterials != null && arMaterials.contains(material);
    }

    public ArMaterial lastSelected = null;
}
