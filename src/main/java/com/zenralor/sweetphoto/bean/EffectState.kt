/*
 * Holds the filter, makeup and style settings currently applied to one image, keyed by its path
 * and persistence flag. copy() builds a new instance carrying the secondary filter, both makeup
 * params, style degree, label, makeup map, makeup items and index.
 */
package com.zenralor.sweetphoto.bean

import android.util.SparseArray
import com.elrovio.camera.lookwheel.StyleEffectDegree
import com.elrovio.camera.param.MakeupParam
import com.elrovio.camera.makeup.MakeupEntity
import java.util.HashMap

/**
 * 封装滤镜、美妆当前状态的实体类
 */
class EffectState(
    val path: String,        //图片原始地址
    val persistent: Boolean  //是否启用图片持久化
) {

    //滤镜
    var primaryFilter: Filter? = null
    //滤镜
    var secondaryFilter: Filter? = null
    //美妆状态
    var primaryMakeup: MakeupParam? = null
    //美妆状态
    var secondaryMakeup: MakeupParam? = null
    //风格档位
    var styleDegree: StyleEffectDegree? = null
    //滤镜或美妆分类
    var label: String? = null
    //美妆参数表
    var makeupMap: HashMap<Int,MakeupParam>? = null
    //美妆项
    var makeupItems: SparseArray<MakeupEntity>? = null
    //额外的信息
    var extraInfo: String? = null
    //待处理的美妆项
    var pendingItems : SparseArray<MakeupEntity> = SparseArray<MakeupEntity>()
    //idx
    var index: Int = -100

    /**
     * Reads the id from secondaryFilter only, and gives 0 when no secondary filter is set.
     */
    val filterId: Int
        get() = secondaryFilter?.filterId ?: 0

    /**
     * Null fields stay null in the result, and non-null filter, makeup and style values are copied
     * or cloned rather than shared.
     */
    fun copy(): EffectState {
        var copyEffect = EffectState(this.path, this.persistent)

        var tmpFilter: Filter? = this.secondaryFilter?.copy()
        copyEffect.secondaryFilter = tmpFilter

        val tmpPrimaryMakeup: MakeupParam? = this.primaryMakeup?.copy()
        copyEffect.primaryMakeup = tmpPrimaryMakeup

        val tmpMakeup: MakeupParam? = this.secondaryMakeup?.copy()
        copyEffect.secondaryMakeup = tmpMakeup

        var tmpStyleDegree: StyleEffectDegree? = this.styleDegree?.clone()
        copyEffect.styleDegree = tmpStyleDegree

        copyEffect.label = this.label

        // Only a non-null map gets a new HashMap, so adding or removing keys in the copy leaves
        // the original map alone; putAll still shares the same MakeupParam values.
        var tmpMakeupMap: HashMap<Int, MakeupParam>? = null
        if (this.makeupMap != null) {
            tmpMakeupMap = HashMap<Int, MakeupParam>(4)
            this.makeupMap?.also {
                tmpMakeupMap.putAll(it)
            }
        }

        copyEffect.makeupMap = tmpMakeupMap

        // Cloning keeps the copy's item array separate from this one's.
        val tmpMakeupItem: SparseArray<MakeupEntity>? = this.makeupItems?.clone()
        copyEffect.makeupItems = tmpMakeupItem
        copyEffect.index=this.index
        return copyEffect
    }
}
