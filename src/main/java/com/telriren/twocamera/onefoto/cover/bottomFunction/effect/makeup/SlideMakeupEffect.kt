package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import android.graphics.Color
import android.text.TextUtils
import android.util.SparseArray
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.camera.makeup.MakeupEntity
import com.elrovio.camera.makeup.MakeupUtils
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupMaterial as ArMakeupEffect
import java.io.File
import java.util.HashSet

class SlideMakeupEffect {
    companion object {

        private const val MAKEUP_DIR = "camera_makeup"

        // Resolves the preview image, falling back to bundled assets for built-in materials.
        fun getPreviewPath(wrapper: MakeupEffect): String? {
            return when (wrapper) {
                is MakeupEntity -> {
                    if (wrapper.isInternal && !wrapper.isPresetMaterial) {
                        if (wrapper.type == 2) {
                            "file:///android_asset/$MAKEUP_DIR${File.separator}${wrapper.materialId}${File.separator}${wrapper.materialId}.png"
                        } else {
                            "file:///android_asset/$MAKEUP_DIR${File.separator}${wrapper.materialId}/thumb_${wrapper.materialId}.jpg"
                        }
                    } else {
                        return wrapper.icon
                    }
                }
                is ArMakeupEffect -> {
                    // Single materials look under makeup_style_material/<groupId>/<onlineId>.png,
                    // others under makeup_material/<onlineId>/<onlineId>.png; the asset fallback
                    // applies only when the material is enabled and its image path is empty.
                    if (wrapper.isSingle()) {
                        if (wrapper.isEnabled()) {
                            if (!TextUtils.isEmpty(wrapper.getImagePath())) {
                                wrapper.getImagePath()
                            } else {
                                "file:///android_asset/makeup_style_material${File.separator}${wrapper.groupId}${File.separator}${wrapper.onlineId}.png"
                            }
                        } else {
                            // Disabled materials return the stored image path unchanged, with no
                            // asset fallback.
                            wrapper.getImagePath()
                        }
                    } else {
                        if (wrapper.isEnabled()) {
                            if (!TextUtils.isEmpty(wrapper.getImagePath())) {
                                wrapper.getImagePath()
                            } else {
                                "file:///android_asset/makeup_material${File.separator}${wrapper.onlineId}${File.separator}${wrapper.onlineId}.png"

                            }
                        } else {
                            wrapper.getImagePath()
                        }
                    }
                }
                else -> ""
            }
        }


        /**
         * Returns true when applyModel holds the value 4 at least once; a null applyModel gives
         * false.
         */
        fun isGroupFour(makeupGroup: MakeupGroup): Boolean {
            makeupGroup.applyModel?.let {
                for (index in it) {
                    if (index == 0x4) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Entities count as default through MakeupUtils.isHighVersion on their versionControl and
         * minVersion; materials count when isAvailable is 0; any other implementation gives false.
         */
        fun isDefaultMakeup(makeupWrapper: MakeupEffect): Boolean {
            return when (makeupWrapper) {
                is MakeupEntity -> {
                    val makeup = makeupWrapper
                    MakeupUtils.isHighVersion(makeup.versionControl, makeup.minVersion)
                }
                is ArMakeupEffect -> {
                    makeupWrapper.isAvailable ==0
                }
                else -> false
            }
        }

        /**
         * Only types 3 and 10 qualify, and only while MakeupViewModel.isNewMakeup() returns true.
         */
        fun isSupportedType(type: Int): Boolean {
            return MakeupViewModel.isNewMakeup() && (type == 3 || type == 10)
        }



        /**
         * Same scan as isGroupFour but takes any MakeupEffect; only MakeupMaterial instances can
         * match, others give false.
         */
        fun isFourGroupMaterial(makeup: MakeupEffect): Boolean {
            if (makeup is ArMakeupEffect) {
                makeup.applyModel?.let {
                    for (index in it) {
                        if (index == 0x4) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        /**
         * Looks for the value 2 in a MakeupMaterial's applyModel; non-material items and a null
         * list give false.
         */
        fun isTwoGroupMaterial(makeupMaterial: MakeupEffect): Boolean {
            if (makeupMaterial is ArMakeupEffect) {
                makeupMaterial.applyModel?.let {
                    for (index in it) {
                        if (index == 0x2) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        /**
         * Color.parseColor expects a #RRGGBB or #AARRGGBB string or a named color; anything it
         * throws is caught and yields ArgbColor(0, 0, 0, 0), so callers get transparent black
         * instead of an exception.
         */
        fun parseColor(image: String?): ArgbColor {
            return try {
                val parsedColor = Color.parseColor(image)
                ArgbColor(
                    Color.red(parsedColor),
                    Color.green(parsedColor),
                    Color.blue(parsedColor),
                    Color.alpha(parsedColor)
                )
            } catch (th: Throwable) {
                ArgbColor(0, 0, 0, 0)
            }
        }

        /**
         * Accepts exactly the ids "1" through "8", the set getOnlineIdForType produces for its
         * known types.
         */
        fun isValidOnlineId(onlineId3: String): Boolean {
            return when (onlineId3) {
                "1", "2", "3", "4", "5", "6", "7", "8" ->
                    true
                else -> false
            }
        }

        /**
         * Inverse of getOnlineIdForType for ids "1" to "8": for example "5" gives 7, and
         * getOnlineIdForType(7) gives "5"; any other id falls back to 3.
         */
        fun getTypeFromOnlineId(onlineId3: String): Int {
            return when (onlineId3) {
                "1" -> 3
                "2" -> 4
                "3" -> 10
                "4" -> 11
                "5" -> 7
                "6" -> 14
                "7" -> 9
                "8" -> 5
                else -> 3
            }
        }

        /**
         * Checks a MakeupGroup's applyModel for the value 2; a null list gives false.
         */
        fun isGroupTwo(makeupGroup: MakeupGroup): Boolean {
            makeupGroup.applyModel?.let {
                for (index in it) {
                    if (index == 0x2) {
                        return true
                    }
                }
            }
            return false
        }

        fun collectSelectedIds(
            arSparseArray: SparseArray<MakeupEffect>?,
            paramSparseArray: SparseArray<MakeupEffect>?
        ): HashSet<String> {
            // A HashSet, so an id applied in both arrays, or twice in one, appears once.
            val resultSet = HashSet<String>()
            var index = 0
            // A null array counts as size 0, so the !! below runs only when the array is non-null.
            val arSize = arSparseArray?.size() ?: 0
            while (index < arSize) {
                if (arSparseArray!!.valueAt(index).isApplied()) {
                    resultSet.add(arSparseArray.valueAt(index).onlineId)
                }
                index++
            }

            index = 0
            val paramSize = paramSparseArray?.size() ?: 0
            while (index < paramSize) {
                if (paramSparseArray!!.valueAt(index).isApplied()) {
                    resultSet.add(paramSparseArray.valueAt(index).onlineId)
                }
                index++
            }

            return resultSet
        }

        /**
         * Types without a case, including 4, fall through to R.string.if_new_makeup_eye_brown.
         */
        fun getTypeNameRes(type: Int): Int {
            return when (type) {
                3 -> R.string.if_new_makeup_lipstick
                5 -> R.string.if_new_makeup_beauty_pupil
                7 -> R.string.if_new_makeup_eye_shadow
                14 -> R.string.if_new_makeup_hair
                9 -> R.string.if_new_makeup_eye_lash
                10 -> R.string.if_new_makeup_brush
                11 -> R.string.if_new_makeup_highlight
                else -> R.string.if_new_makeup_eye_brown
            }
        }

        /**
         * Title strings for the same type numbers as getTypeNameRes; unmatched subtypes, including
         * 4, give R.string.eye_brow.
         */
        fun getTypeTitleRes(subType: Int): Int {
            return when (subType) {
                3 -> R.string.lip_stick
                5 -> R.string.makeup_type_beauty_pupil
                7 -> R.string.eye_shadow
                14 -> R.string.hair_dye
                9 -> R.string.makeup_type_eye_lash
                10 -> R.string.blush
                11 -> R.string.makeup_type_trimming
                else -> R.string.eye_brow
            }
        }

        /**
         * Type 4 maps to "2" here, and unknown types give "0", which isValidOnlineId rejects.
         */
        fun getOnlineIdForType(type: Int): String {
            return when (type) {
                3 -> "1"
                4 -> "2"
                5 -> "8"
                7 -> "5"
                14 -> "6"
                9 -> "7"
                10 -> "3"
                11 -> "4"
                else -> "0"
            }
        }
    }
}
