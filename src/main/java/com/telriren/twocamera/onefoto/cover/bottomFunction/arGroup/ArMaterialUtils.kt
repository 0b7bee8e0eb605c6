/*
 * Maps AR material type codes and material numbers to short display labels. All members are
 * stateless companion functions, so callers use them without creating an instance.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup

import com.zenralor.sweetphoto.bean.ArMaterial

class ArMaterialUtils {
    companion object {
        // Montage
        const val MATERIAL_EXPRESSION = 6

        // 热门
        const val MATERIAL_HOT = 1

        // 最新
        const val MATERIAL_NEW = 2

        // 我的素材
        const val MATERIAL_MY = 3

        /**
         * Code -1 maps to an empty label, and any unlisted code falls back to its own digits, so 4
         * becomes "4".
         */
        fun getTypeName(type: Int): String {
            return when (type) {
                -1 -> ""
                MATERIAL_HOT -> "Hot"
                MATERIAL_NEW -> "New"
                MATERIAL_MY -> "My"
                MATERIAL_EXPRESSION -> "Montage"
                else -> "$type"
            }
        }

        /**
         * Only the four codes 1, 2, 3 and 6 are accepted, matching the constants above.
         */
        fun isSupportedType(type: Int): Boolean {
            return when (type) {
                1,
                2, 3,
                6 -> true
                else -> {
                    false
                }
            }
        }

        /**
         * A missing material yields "Montage", as a montage material does. Any other material is
         * labelled "AR" plus its number, so number 12 gives "AR12".
         */
        fun getMaterialTag(number: Int): String {
            val material: ArMaterial? = ArMaterialManager.getInstance().getMaterialByNumber(number)
            material?.let {
                return when {
                    it.isMontageAr -> "Montage"
                    else -> "AR${it.number}"
                }
            } ?: kotlin.run {
                return "Montage"
            }
        }

        fun getGiphyLabel(): String = "GIPHY"
    }
}
