/*
 * Holds the doodle screen's selection state and events as LiveData, some created here and some
 * fetched lazily from DoodleManager. initDefaultSelect must run before handleSelectOnFirstEnter.
 * The first sets defaultSelectId from a deep-link bundle, or to 400001. The second uses that id
 * once, posting a (category, doodle id) pair to selectDoodle, and then resets it to -101.
 * logDoodleSave sends one analytics event per saved doodle.
 */
package com.telriren.easyfoto.doodle

import android.app.Application
import android.os.Bundle
import android.util.SparseIntArray
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.telsatec.fotosweet.sweetselfieplus.xfoto.DeepLinkEntity
import com.elrovio.beautyfilter.NoStickLiveData
import com.elrovio.statistics.AnalyticsAgent2
import com.renvozo.library.util.network.NetworkUtils
import com.zenralor.sweetphoto.bean.Doodle
import com.zenralor.sweetphoto.bean.DoodleCategory
import com.renvozo.global.billing.util.AppContext

class DoodleViewModel(application: Application) : AndroidViewModel(application) {

    val visibleArray = SparseIntArray()

    fun getDoodleCategoryList(): List<DoodleCategory> = DoodleManager.getDoodleShopCategoryList()

    var manageUserCollectEvent = NoStickLiveData<Boolean>()

    var manageUserSelectEvent = NoStickLiveData<Doodle>()

    /**
     * 是否为管理界面
     */
    var isUserManageDoodle = false

    var manageDataChangeEvent = NoStickLiveData<Boolean>()

    var userCollectEvent = NoStickLiveData<Doodle>()


    /*
    * 下面的数据从DoodleManager获取
    * */

    /**
     * 下载成功事件
     */
    val downloadSuccessEvent by lazy {
        // Each lazy delegate fetches its event from DoodleManager on first access and returns that
        // same object afterwards.
        DoodleManager.downloadSuccessEvent
    }

    /**
     * 下载进度变化事件
     */
    val downloadProgressEvent by lazy {
        DoodleManager.obtainProgressChangeEvent()
    }

    /**
     * 数据变化事件
     */
    val dataChangeEvent by lazy {
        DoodleManager.obtainDataChangeEvent()
    }

    val collectAnimEvent = MutableLiveData<Boolean>()

    val showCollectAnimateEvent = MutableLiveData<Boolean>()

    val clickDoodleEvent = NoStickLiveData<Doodle>()

    val applyDoodleEvent = MutableLiveData<Doodle>()

    val selectDoodle = MutableLiveData<Pair<Int, Int>>() // first：分类ID，second：涂鸦素材ID

    val showProtocolDialogEvent = MutableLiveData<Doodle>()

    // -101 表示没有待选中的涂鸦素材
    var defaultSelectId = -101

    val firstPageSelectedEvent = MutableLiveData<Boolean>()

    val startDrawEvent = MutableLiveData<Boolean>()

    val netErrorEvent = MutableLiveData<Boolean>()

    var shouldAutoApplyDoodle: Doodle? = null

    var focusDoodleId = -1

    /**
     * 初始化DeepLink 涂鸦id
     */
    fun initDefaultSelect(params: Bundle?) {
        // A null bundle or a missing key gives null here; a value of any other type makes the cast
        // throw ClassCastException.
        val deepLinkEntity = params?.get("EXTRA_DEEP_LINK") as DeepLinkEntity?
        if (null != deepLinkEntity) {
            defaultSelectId = deepLinkEntity.getParameterInt("id")
            // If "id" reads as -1, the "content" parameter is tried instead.
            if (defaultSelectId == -1) {
                defaultSelectId = deepLinkEntity.getParameterInt("content")
            }
        }
        // Only the -101 sentinel is replaced, so a deep-link value such as -1 is kept as it is.
        if (defaultSelectId == -101) {
            defaultSelectId = 400001
        }
    }

    fun logDoodleSave(doodles: List<Doodle>) {
        doodles.forEach { doodle: Doodle ->
            val param = HashMap<String, String>(8)
            param["涂鸦笔分类ID"] = "${doodle.categoryId}"
            param["涂鸦笔素材ID"] = "${doodle.doodleId}"
            // Only recommendState 1 logs "是"; every other value logs "否".
            param["是否在推荐分类"] = if (doodle.recommendState == 1) "是" else "否"
            AnalyticsAgent2.logEvent("beau_doodle_save", param)
        }
    }

    fun handleSelectOnFirstEnter(categories: List<DoodleCategory>?) {
        // Runs only while an id is pending; both exits reset it to -101, so a second call does
        // nothing.
        if (defaultSelectId != -101) {
            val pendingDoodle = DoodleManager.getDoodle(defaultSelectId)
            // 没有网络时跳出，与找不到素材时一样回退到默认选中
            run handled@{
                if (null != pendingDoodle) {
                    // Only a doodle with downloadState 0 and internalState other than 1 triggers
                    // the network check. When online, the protocol dialog is posted and the doodle
                    // is still selected below.
                    if (pendingDoodle.downloadState == 0 && pendingDoodle.internalState != 1) {
                        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                            selectDoodle.postValue(Pair(-2, 400001))
                            netErrorEvent.postValue(true)
                            // Leaves only the run block, so execution continues with the fallback
                            // after it.
                            return@handled
                        } else {
                            showProtocolDialogEvent.postValue(pendingDoodle)
                        }
                    }
                    val customPair = categories?.takeIf {
                        it.size > 1 && null != it[1]
                    }?.get(1)?.doodleList?.firstOrNull { it.doodleId == defaultSelectId }
                    // For example, if the second category's list contains id 400001, the post is
                    // (-2, 400001); otherwise it is (pendingDoodle.categoryId, 400001).
                    val selectIndex = if (customPair != null) -2 else pendingDoodle.categoryId
                    selectDoodle.postValue(Pair(selectIndex, defaultSelectId))
                    defaultSelectId = -101
                    return
                }
            }
            // Reached when the doodle is not found or when the offline branch above exits; either
            // way it falls back to (-2, 400001).
            if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                netErrorEvent.postValue(true)
            }
            selectDoodle.postValue(Pair(-2, 400001))
            defaultSelectId = -101
        }
    }
}
