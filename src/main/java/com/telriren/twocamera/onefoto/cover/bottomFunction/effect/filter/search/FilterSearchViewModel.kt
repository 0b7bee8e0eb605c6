/*
 * Searches cached filter groups and filters for a keyword and publishes either the matches or
 * fuzzy name suggestions through LiveData events. search() first does a case-insensitive substring
 * match on group names, then on enabled filters' old and new names. Only when both come back empty
 * does it fall back to an in-order character match, which yields tag strings instead of entities.
 * Each search posts a delayed analytics task and cancels the pending one, so searches less than
 * 500 ms apart log only the last. loadingEvent is set true before this synchronous work and false
 * after it.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import com.elrovio.beautyfilter.NewBeautyFilterManager
import com.elrovio.beautyfilter.NoStickLiveData
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.ViewUtils2
import com.zenralor.sweetphoto.bean.Filter
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * desc：搜索 viewModel
 */
class FilterSearchViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {

    /**
     * Fetched once at construction; every search reads these references instead of querying the
     * manager again.
     */
    private val cacheGroup = NewBeautyFilterManager.getInstance().getAllGroup()
    private val cacheFilter = NewBeautyFilterManager.getInstance().getAllFilter()

    /** 显示本地模糊搜索 */
    val showRelatedTagEvent = NoStickLiveData<List<String>?>()

    /** 显示搜索结果 */
    val showSearchResultEvent = NoStickLiveData<List<FilterSearchEntity>>()

    /** loading 状态 */
    val loadingEvent = NoStickLiveData<Boolean>()

    /** 当前搜索 关键字 */
    private var searchKey: String? = null

    /** log 日志 */
    var searchLog: Runnable? = null

    fun search(key0: String) {
        loadingEvent.value = true
        searchKey = key0

        // The key and every name are lowercased with the same default locale, so matching ignores
        // case.
        val keyLowerCase = key0.lowercase(Locale.getDefault())
        //group 搜索结果
        val groupResult = ArrayList<FilterSearchEntity>()
        //filter 搜索 tag 结果
        val tags = ArrayList<String>()

        cacheGroup.filter {
            it.groupName?.lowercase(Locale.getDefault())?.contains(keyLowerCase) ?: false
        }.forEachIndexed { index, filterGroup ->
            groupResult.add(FilterSearchEntity().apply {
                // Only the first matching group is selected; every group entry starts expanded.
                isSelected = index == 0
                params = filterGroup
                isExpanded = true
            })
        }
        //判断分类 是否搜索到结果 如果没有 就 模糊匹配
        if (groupResult.size == 0) {
            cacheGroup.forEach { filterGroup ->
                var prePosition = -1
                var canSearch = true
                // indexOf finds the first occurrence, and each key character must land after the
                // previous one. For example, "bw" against "black white" gives 0 then 6 and
                // matches. "ll" against "hello" gives 2 then 2 again, which is not greater, so the
                // match fails.
                keyLowerCase.forEach {
                    val curPos = ViewUtils2.valueOrDefault(filterGroup.groupName?.lowercase(Locale.getDefault())?.indexOf(it), -1)
                    // 下标须递增，否则视为失败
                    if (curPos >= 0 && (prePosition <= -1 || curPos > prePosition)) {
                        prePosition = curPos
                    } else {
                        canSearch = false
                    }
                }
                if(canSearch){
                    filterGroup.groupName?.let {
                        tags.add(it)
                    }
                }
            }

        }
        // Disabled filters are excluded here, but the fuzzy pass below does not check
        // isFilterEnable.
        val filterResult: List<Filter> = cacheFilter.filter {
            NewBeautyFilterManager.getInstance().isFilterEnable(it) &&
                    ((it.filterOldName?.lowercase(Locale.getDefault())?.contains(keyLowerCase) ?: false)
                            || (it.filterNewName?.lowercase(Locale.getDefault())?.contains(keyLowerCase) ?: false))
        }
        // Group fuzzy tags are only published through this branch. When any filter matched by
        // substring, those tags are dropped.
        if (filterResult.size == 0 && groupResult.isEmpty()) {
            //本地模糊搜索
            cacheFilter.forEach { filter ->
                // 所有字符匹配 过程才有效
                var oldMatchAllChar = true
                var oldPrePosition = -1
                var newMatchAllChar = true
                var newPrePosition = -1
                // The same ordered match runs on both names at once, each with its own position
                // and flag.
                keyLowerCase.forEach {
                    val curOldPos = ViewUtils2.valueOrDefault(filter.filterOldName?.lowercase(Locale.getDefault())?.indexOf(it), -1)
                    //下标循环回环，就视为失败，有可能是重复匹配上一次的字符（eg: abc -> aaabc）
                    if (curOldPos >= 0 && (oldPrePosition <= -1 || curOldPos > oldPrePosition)) {
                        oldPrePosition = curOldPos
                    } else {
                        oldMatchAllChar = false
                    }


                    val curNewPos = ViewUtils2.valueOrDefault(filter.filterNewName?.lowercase(Locale.getDefault())?.indexOf(it), -1)
                    //下标循环回环，就视为失败，有可能是重复匹配上一次的字符（eg: abc -> aaabc）
                    if (curNewPos >= 0 && (newPrePosition <= -1 || curNewPos > newPrePosition)) {
                        newPrePosition = curNewPos
                    } else {
                        newMatchAllChar = false
                    }
                }
                when {
                    // The old name wins when both names match, so each filter adds at most one
                    // tag.
                    oldMatchAllChar -> filter.filterOldName?.let { tags.add(it) }
                    newMatchAllChar -> filter.filterNewName?.let { tags.add(it) }

                }
            }
            searchKey?.let {
                logEventSearchReq(false, it)
            }
            //没有结果，回调本地模糊搜索结果，为空时回调 null
            showRelatedTagEvent.value = if (tags.isEmpty()) null else tags
        } else {
            //有结果，就回调搜索结果
            filterResult.forEachIndexed { index, filter ->
                groupResult.add(FilterSearchEntity().apply {
                    // The index restarts at 0 here, so when groups also matched, both the first
                    // group and the first filter are selected.
                    isSelected = index == 0
                    this.filter = filter
                    isExpanded = false
                })
            }
            searchKey?.let {
                logEventSearchReq(true, it)
            }

            // Groups come first in the list, followed by filters.
            showSearchResultEvent.value = groupResult
        }
        loadingEvent.value = false
    }

    /**
     * 添加 filter 列表 log
     */
    fun logEventSearchClk(materialId: String, categoryId: String) {
        val logParams = HashMap<String, String>(4)
        // Nothing is logged until search has set a key.
        searchKey?.let {
            logParams["搜索内容"] = it
            logParams["滤镜素材"] = materialId
            logParams["滤镜分类"] = categoryId
            AnalyticsAgent2.logEvent("filter_store_search_key_word", logParams)
        }
    }

    /**
     * 添加 搜索 filter log
     */
    private fun logEventSearchReq(hasResult: Boolean, word: String) {
        // Cancels the still-pending task before replacing it, so only the newest search is logged.
        searchLog?.apply {
            MainThreadHelper.removeFromMain(this)
        }
        searchLog = SearchLogTask(word, hasResult)
        MainThreadHelper.postDelayedToMain(searchLog, 500)
    }

    /**
     * Cancels the pending task if it has not run yet; searchLog keeps its reference.
     */
    fun removeSearchLog() {
        MainThreadHelper.removeFromMain(searchLog)
    }

    /**
     * log 延时写入
     */
    private class SearchLogTask(private val word: String, private val hasResult: Boolean) : Runnable {
        /**
         * Keyword and result flag are captured when the task is created, so later searches cannot
         * change an entry already scheduled.
         */
        override fun run() {
            val logParams = HashMap<String, String>(4)
            logParams["搜索内容"] = word
            logParams["搜索结果"] = if (hasResult) "有" else "无"
            AnalyticsAgent2.logEvent("filter_store_search_req", logParams)
        }
    }

}
