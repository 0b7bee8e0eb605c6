package com.telriren.easyfoto.effect

import com.telriren.filters.data.MosaicLocalEntity

/**
 * 马赛克编辑结果：用过的马赛克素材，以及是否留下了笔画
 */
class MosaicResult : EffectResult() {
    val mosaicEntities = ArrayList<MosaicLocalEntity>()

    private var enabled = false

    /**
     * True once at least one stroke stays on the picture (something can be undone).
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun hasEffect(): Boolean = enabled
}
