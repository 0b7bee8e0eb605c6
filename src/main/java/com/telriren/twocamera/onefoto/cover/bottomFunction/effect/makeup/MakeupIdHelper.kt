package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import android.util.SparseArray
import java.io.File
import java.util.HashSet

/**
 * Makeup ids: the online group ids "1".."8" and the makeup types they stand for (tables in
 * [SlideMakeupEffect]).
 */
class MakeupIdHelper {
    companion object {

        @JvmStatic
        fun getOnlineIdForType(type: Int): String = SlideMakeupEffect.getOnlineIdForType(type)

        @JvmStatic
        fun getTypeFromOnlineId(onlineId: String): Int = SlideMakeupEffect.getTypeFromOnlineId(onlineId)

        @JvmStatic
        fun isValidOnlineId(onlineId: String): Boolean = SlideMakeupEffect.isValidOnlineId(onlineId)

        @JvmStatic
        fun getTypeNameRes(type: Int): Int = SlideMakeupEffect.getTypeNameRes(type)

        @JvmStatic
        fun getTypeTitleRes(type: Int): Int = SlideMakeupEffect.getTypeTitleRes(type)

        /** The type of the group a material belongs to. */
        @JvmStatic
        fun fromMakeupIdToModule(groupId: String): Int = getTypeFromOnlineId(groupId)

        /** A type the AR makeup materials serve (one of the eight online groups). */
        @JvmStatic
        fun isArType(type: Int): Boolean = isValidOnlineId(getOnlineIdForType(type))

        /** Types whose groups carry colour entries (lipstick and blush). */
        @JvmStatic
        fun isInternalId(type: Int): Boolean = SlideMakeupEffect.isSupportedType(type)

        /** A material bundled with the app. */
        @JvmStatic
        fun isInternalId(entity: MakeupEntity): Boolean = entity.isEnabled()

        /** Types whose selection the view model keeps per type (the colour types). */
        @JvmStatic
        fun isCustomId(type: Int): Boolean = isInternalId(type)

        @JvmStatic
        fun isFourGroupMaterial(entity: MakeupEntity): Boolean =
            (entity as? MakeupMaterial)?.applyModel?.contains(0x4) == true

        @JvmStatic
        fun isTwoGroupMaterial(entity: MakeupEntity): Boolean =
            (entity as? MakeupMaterial)?.applyModel?.contains(0x2) == true

        /** The colour a colour entry names in its display name. */
        @JvmStatic
        fun getMakeupId(displayName: String?): ArgbColor = SlideMakeupEffect.parseColor(displayName)

        /** The material's own image, or the bundled asset of a built-in material. */
        @JvmStatic
        fun getResourcePath(entity: MakeupEntity): String? {
            val material = entity as? MakeupMaterial ?: return entity.getImagePath()
            if (!material.isEnabled() || !material.getImagePath().isNullOrEmpty()) {
                return material.getImagePath()
            }
            return if (material.isSingle()) {
                "file:///android_asset/makeup_style_material${File.separator}${material.groupId}${File.separator}${material.onlineId}.png"
            } else {
                "file:///android_asset/makeup_material${File.separator}${material.onlineId}${File.separator}${material.onlineId}.png"
            }
        }

        /** Ids of the chosen (non-preset) materials of both arrays, each once (null arrays count as empty). */
        @JvmStatic
        fun collectIds(
            makeupWrappers: SparseArray<out MakeupEntity>?,
            styleMaterials: SparseArray<out MakeupEntity>?
        ): HashSet<String> {
            val ids = HashSet<String>()
            for (array in arrayOf(makeupWrappers, styleMaterials)) {
                val size = array?.size() ?: 0
                for (index in 0 until size) {
                    val item = array!!.valueAt(index)
                    if (!item.isEditable()) {
                        ids.add(item.getTitle())
                    }
                }
            }
            return ids
        }
    }
}
