/*
 * Holds the shop screen's doodle categories and doodle list and publishes them through lazily
 * created LiveData fields that observers read. loadDoodleData remembers the requested category in
 * needShowGroupId, so refreshDataOnSubscribe can reload that same category after the purchase
 * status changes. When the app is not purchased, it puts a marker item first in the list.
 * isEnoughTagForTwoLine estimates the total width of the category labels once and then reuses the
 * cached answer.
 */
package com.telriren.easyfoto.doodle.shop

import android.app.Application
import android.graphics.Paint
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.beauty.prefs.SubscribePrefs
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.doodle.DoodleManager
import com.zenralor.sweetphoto.bean.Doodle
import com.zenralor.sweetphoto.bean.DoodleCategory

class DoodleShopViewModel(application: Application) : AndroidViewModel(application) {

    val tagDataEvent by lazy {
        MutableLiveData<List<DoodleCategory>>()
    }

    val doodleDataEvent by lazy {
        MutableLiveData<List<Doodle>>()
    }

    val subscribeEvent by lazy {
        MutableLiveData<Int>()
    }

    val stickerThumbEvent by lazy {
        MutableLiveData<Boolean>()
    }

    //UI Update Notifications
    val uiReplyEvent by lazy {
        MutableLiveData<Int>()
    }

    private var isEnoughTwoLine = false

    private var isCalWidth = false

    /**
     * Holds the category id last passed to loadDoodleData, and refreshDataOnSubscribe reloads with
     * it.
     */
    var needShowGroupId = -6

    var selectTag = -1

    fun isEnoughTagForTwoLine() : Boolean{
        //计算标签总宽度是否超过两倍屏幕宽度，已计算过则直接使用缓存结果
        if (!isCalWidth && !isEnoughTwoLine && DoodleManager.hasOnlineData()) {
            var w = 0f
            var textPaint = Paint()
            textPaint.textSize = DeviceUtils.dipToPxFloatDefault(14f)
            DoodleManager.getBeautyDoodleCategory().forEach {
                // For example, two labels that each measure 40px at density 1 give 82 + 82 + 52 =
                // 216px, which is then compared with twice the screen's shorter side.
                w += textPaint.measureText(it.categoryName) + DeviceUtils.dipToPx(12f) + DeviceUtils.dipToPx(30f)
            }
            val bar = DeviceUtils.dipToPx(32f)
            w += bar + DeviceUtils.dipToPx(20f)
            isEnoughTwoLine = w > (DeviceUtils.getScreenMinSide() * 2)
            isCalWidth = true
        }
        return isEnoughTwoLine
    }

    fun loadTagData() {
        // Wrapping the result in a new ArrayList gives observers a separate list from the
        // manager's own.
        tagDataEvent.value = ArrayList<DoodleCategory>(DoodleManager.getBeautyDoodleCategory())
    }

    fun refreshDataOnSubscribe() {
        loadDoodleData(needShowGroupId)
    }

    fun loadDoodleData(tagId: Int) {
        needShowGroupId = tagId
        val data = DoodleManager.getShopDoodles(tagId)
        val list = mutableListOf<Doodle>()
        if (!SubscribePrefs.isPurchaseApp()) {
            // Without a purchase, a special entry with id -100 heads the list
            val doodle = Doodle()
            doodle.doodleId = -100
            list.add(doodle)
        }
        // The shop items are appended after any marker, so the marker always stays at index 0.
        list.addAll(data)
        doodleDataEvent.value = list
    }

}
