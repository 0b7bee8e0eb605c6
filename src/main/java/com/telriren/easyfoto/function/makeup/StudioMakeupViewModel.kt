package com.telriren.easyfoto.function.makeup

import android.app.Application
import android.util.SparseArray
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.beauty.prefs.SubscribePrefs
import com.telriren.easyfoto.effect.MakeupResult
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupGroup
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupWrapper

/**
 * 图片编辑页美妆：当前分组、当前人脸应用的素材（按美妆类型）与每张脸的美妆结果。
 */
class StudioMakeupViewModel(application: Application) : AndroidViewModel(application) {

    /** 每张脸的美妆素材 */
    var makeupResult = MakeupResult()

    /** 当前人脸应用的素材，键为美妆类型 */
    val selectedItems = SparseArray<MakeupWrapper>()

    /** 当前人脸的定制（颜色）素材，键为美妆类型 */
    var entityMap: SparseArray<MakeupWrapper>? = SparseArray()

    /** 应用的素材有变化时发出 (当前人脸全部素材的副本) */
    val appliedEvent = MutableLiveData<SparseArray<MakeupWrapper>>()

    /** 列表中选中的素材 */
    val selectedEntity = MutableLiveData<MakeupWrapper?>()

    private val currentGroupLiveData = MutableLiveData<MakeupGroup>()

    fun getCurrentGroupLiveData(): MutableLiveData<MakeupGroup> = currentGroupLiveData

    fun setSelectedEntity(entity: MakeupWrapper?) {
        selectedEntity.value = entity
    }

    fun containsEntity(type: Int): Boolean = entityMap?.get(type) != null

    fun findMakeupEntity(type: Int): MakeupWrapper? = selectedItems.get(type)

    /**
     * 应用素材到它的美妆类型；null 取下当前分组的美妆。
     */
    fun applyEntity(entity: MakeupWrapper?) {
        val type = entity?.getCategory() ?: currentGroupLiveData.value?.localIndex ?: return
        if (entity == null) {
            selectedItems.remove(type)
        } else {
            selectedItems.put(type, entity)
        }
        appliedEvent.value = selectedItems.clone()
    }

    /** 应用了付费素材 (paidType 1) 且未订阅时需要开通 */
    fun isProRequired(): Boolean {
        if (SubscribePrefs.isSubscribed()) {
            return false
        }
        for (i in 0 until selectedItems.size()) {
            if (selectedItems.valueAt(i).isApplied()) {
                return true
            }
        }
        return false
    }

    /**
     * 切换人脸：读出这张脸保存的素材。
     */
    fun syncFaceMakeup(faceIndex: Int, result: MakeupResult) {
        selectedItems.clear()
        result.getMakeupMaterialsByFaceIndex(faceIndex)?.let {
            for (i in 0 until it.size()) {
                selectedItems.put(it.keyAt(i), it.valueAt(i))
            }
        }
        entityMap = result.getMakeupColorMaterialByFaceIndex(faceIndex)?.clone() ?: SparseArray()
        setSelectedEntity(currentGroupLiveData.value?.let { selectedItems.get(it.localIndex) })
    }
}
