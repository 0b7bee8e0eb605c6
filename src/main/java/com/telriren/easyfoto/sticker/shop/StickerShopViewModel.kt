/*
 * Backs the sticker shop screen by pushing category and group lists through LiveData for the UI to
 * observe. loadGroupData remembers the requested tag in needShowGroupId, which lets
 * refreshDataOnSubscribe rebuild the same group list after a purchase. When the app is not
 * purchased, a group with id -100 is placed first in that list. isEnoughTagForTwoLine measures
 * every category label once and caches whether the tags fill more than two lines.
 */
package com.telriren.easyfoto.sticker.shop

import android.app.Application
import android.graphics.Paint
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.beauty.prefs.SubscribePrefs
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.sticker.StickerManager
import com.zenralor.sweetphoto.bean.StickerCategory
import com.zenralor.sweetphoto.bean.StickerGroup

class StickerShopViewModel(application: Application) : AndroidViewModel(application) {

    val tagDataEvent by lazy { MutableLiveData<List<StickerCategory>>() }
    val groupDataEvent by lazy { MutableLiveData<List<StickerGroup>>() }
    val subscribeEvent by lazy { MutableLiveData<Int>() }
    val stickerThumbEvent by lazy { MutableLiveData<Boolean>() } //贴纸缩略图是否需要显示
    val uiReplyEvent by lazy { MutableLiveData<Int>() }

    var selectTag: Int = -1 //记录选中的Tag位置

    var needShowGroupId: Int = -6 //需要显示的GroupId

    private var isEnoughTwoLine = false
    private var isCalWidth = false
    //计算所有Tag的总宽度是否超过两行，true表示超过，结果只计算一次
    fun isEnoughTagForTwoLine(): Boolean {
        // isEnoughTwoLine marks that the measurement has run and isCalWidth holds its result.
        // Without online data nothing is cached, so a later call measures again.
        if (isEnoughTwoLine || isCalWidth || !StickerManager.hasOnlineData()) return isCalWidth

        var allTagLength = 0.0f
        val paint = Paint().apply {
            textSize = DeviceUtils.dipToPxFloatDefault(14f)
        }
        for (category in StickerManager.getStickerShopCategoryList()) {
            // Each tag adds its text width plus 12dp and 30dp. At density 3 a 150px label adds 150
            // + 36 + 90 = 276px.
            allTagLength += paint.measureText(category.categoryName) +
                    DeviceUtils.dipToPx(12f) + DeviceUtils.dipToPx(30f)
        }
        // Ten such tags give 2760px, plus 52dp (156px) makes 2916px. That is more than 2 × 1080px,
        // so the result is true.
        isCalWidth = allTagLength + (DeviceUtils.dipToPx(32f) + DeviceUtils.dipToPx(20f)) > 2 * DeviceUtils.getScreenMinSide()
        isEnoughTwoLine = true
        return isCalWidth
    }

    fun loadTagData() {
        // A new list is posted on each load, so observers never share the manager's list.
        tagDataEvent.value = ArrayList(StickerManager.getStickerShopCategoryList())
    }

    //订阅成功之后，需要重新刷新数据
    fun refreshDataOnSubscribe() {
        loadGroupData(needShowGroupId)
    }

    fun loadGroupData(tag: Int) {
        // Stored before loading so refreshDataOnSubscribe can repeat this exact request.
        needShowGroupId = tag
        val groupList = StickerManager.getStickerShopGroups(tag)
        val showGroup = ArrayList<StickerGroup>()
        if (!SubscribePrefs.isPurchaseApp()) {
            //未订阅用户在第一位插入一个Group对象
            val pGroup = StickerGroup()
            pGroup.groupId = -100
            showGroup.add(pGroup)
        }
        showGroup.addAll(groupList)
        groupDataEvent.value = showGroup
    }
}
