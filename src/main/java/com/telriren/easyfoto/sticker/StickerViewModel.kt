/*
 * Holds the state a sticker panel shares through this ViewModel: plain LiveData for sticker lists,
 * clicks and manage changes, plus data-change and download-progress streams taken from
 * StickerManager. It keeps the recent-use list in StickerManager's group -8 ordered newest first
 * and capped at 20, saving every sticker whose history fields change through
 * StickerManager.updateStickerToDb. Two analytics methods build a map of group, tab and sticker
 * IDs and pass it to AnalyticsAgent2.logEvent.
 */
package com.telriren.easyfoto.sticker

import android.app.Application
import android.util.SparseIntArray
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.elrovio.beautyfilter.NoStickLiveData
import com.elrovio.statistics.AnalyticsAgent2
import com.telriren.easyfoto.AppConstants
import com.zenralor.sweetphoto.bean.Sticker
import com.zenralor.sweetphoto.bean.StickerGroup
import java.util.HashMap

class StickerViewModel(application: Application) : AndroidViewModel(application) {
    val stickerData: MutableLiveData<List<Sticker>> by lazy {
        MutableLiveData<List<Sticker>>()
    }

    val dataChangeEvent: NoStickLiveData<Boolean> by lazy {
        // Built on first access by asking StickerManager, so observers of this field see whatever
        // that stream carries.
        StickerManager.obtainDataChangeEvent()
    }

    // 用于处理贴纸下载进度的回调
    val downloadProgressEvent by lazy {
        // Built lazily from StickerManager in the same way as dataChangeEvent.
        StickerManager.obtainProgressChangeEvent()
    }

    val clickStickerEvent: NoStickLiveData<Sticker> by lazy {
        NoStickLiveData()
    }


    // 管理的贴纸改变
    val manageChangeDataEvent: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    // 管理的贴纸删除反馈
    val manageDelEvent: MutableLiveData<Int> by lazy {
        MutableLiveData()
    }

    var isUserCustomerSort = false

    var visibleArray = SparseIntArray()

    var shouldAutoApplySticker: Sticker? = null
    var shouldShowGroup: StickerGroup? = null


    /**
     * 统计贴纸分类tab被点击
     */
    fun onClickStickerGroup(stickerGroup: StickerGroup) {
        // Groups -8 and -2 report their own group ID as the tab ID; any other group reports its
        // categoryId, so groupId 12 with categoryId 3 gives "3".
        val tabId = when (stickerGroup.groupId) {
            // 点击历史tab
            -8 -> {
                (-8).toString()
            }
            -2 -> {
                (-2).toString()
            }
            else -> {
                stickerGroup.categoryId.toString()
            }
        }

        val params: MutableMap<String, String> = HashMap(4)
        //合集id
        params.put("贴纸包ID", stickerGroup.groupId.toString())
        //合集对应分类id
        params.put("贴纸分类ID", tabId)

        AnalyticsAgent2.logEvent("beau_clk_sticker_tab", params)
    }

    // 最近使用状态更新
    fun updateStickerHistoryState(sticker: Sticker) {
        val historyGroup = StickerManager.getStickerGroup(-8)
        // If group -8 or its list is missing, the method does nothing, and the sticker is not
        // written to the database either.
        if (historyGroup != null && historyGroup.stickerList != null) {
            // 最近使用中是否有原贴纸
            val find = historyGroup.stickerList!!.indexOfFirst { recommend ->
                recommend.stickerId == sticker.stickerId
            }

            // The sticker is stamped and saved before the list is reordered, so the save also
            // happens when it is already first.
            sticker.containInHistory = AppConstants.timeoutSeconds
            sticker.historyTime = System.currentTimeMillis()
            StickerManager.updateStickerToDb(sticker)

            if (find >= 0) {
                // 找到了 移动到第一位
                historyGroup.stickerList!!.removeAt(find)
                historyGroup.stickerList!!.add(0, sticker)
            }
            else {
                // 没找到 如果达到20就移走最后一个 重新插入一个
                if (historyGroup.stickerList!!.size >= 20) {
                    // The tail is evicted before the insert, so size stays at most 20: 20 drops to
                    // 19, then returns to 20. The evicted sticker gets lastMode and historyTime 0
                    // and is saved.
                    historyGroup.stickerList!!.removeAt(historyGroup.stickerList!!.lastIndex).apply {
                        containInHistory = AppConstants.lastMode
                        historyTime = 0
                        StickerManager.updateStickerToDb(this)
                    }
                }
                // 插入第一位
                historyGroup.stickerList!!.add(0, sticker)
            }
        }
    }


    fun analyticEvent(event: String, sticker: Sticker) {
        // Looks the group up by the sticker's groupId; an unknown group logs nothing.
        val group = StickerManager.getStickerGroup(sticker.groupId)
        if (group != null) {
            val params: MutableMap<String, String> = HashMap(8)
            val tabId = when (group.groupId) {
                // 点击历史tab
                -8 -> {
                    (-8).toString()
                }
                -2 -> {
                    (-2).toString()
                }
                else -> {
                    group.categoryId.toString()
                }
            }
            // 贴纸包ID
            params.put("贴纸包ID", sticker.groupId.toString())
            // 贴纸分类ID
            params.put("贴纸分类ID", tabId)
            // 贴纸素材ID
            params.put("贴纸素材ID", sticker.stickerId.toString())

            AnalyticsAgent2.logEvent(event, params)
        }
    }


    fun getBeautyStickerGroup(): List<StickerGroup> {
        return StickerManager.getBeautyStickerGroup()
    }
}
