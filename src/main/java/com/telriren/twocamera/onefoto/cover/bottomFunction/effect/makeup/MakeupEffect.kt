/*
 * Declares what a makeup item must offer: selection, index and position setters, level and
 * per-index values, icon, image and thumbnail paths, rendering parameters, and flags such as
 * applied, hidden, paid and built-in.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import com.elrovio.camera.param.MakeupParam
import java.util.ArrayList

interface MakeupEffect {
    fun setIndex(state: Int)

    fun setPosition(state: Int, st: Int)

    fun setSelected(state: Boolean)

    fun isEnabled(): Boolean

    fun getTitle(): String

    fun setLevel(level: Int)

    fun getValueAt(index: Int): Int

    fun getIconPath(): String

    fun getParams(): ArrayList<MakeupParam>

    fun isHidden(): Boolean

    fun isApplied(): Boolean

    fun getMakeupType(): Int

    fun isEditable(): Boolean

    fun getProgress(): Int

    fun reset()

    fun getStrength(): Int

    fun isNew(): Boolean

    fun getCategory(): Int

    fun isCustom(): Boolean

    fun getOrder(): Int

    fun getImagePath(): String?

    fun isBuiltIn(): Boolean

    val defaultValue: Int

    fun isSelected(): Boolean

    fun getDisplayName(): String

    fun getThumbPath(): String?

    fun isPaid(): Boolean

    fun isFavorite(): Boolean

    /**
     * Key that collectSelectedIds gathers from applied items, so two applied items sharing it
     * count once.
     */
    val onlineId: String
}
