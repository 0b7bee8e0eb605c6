/*
 * Defines the studio's four sub tabs, each with an id, icon and name resources, an analytics name,
 * an optional fragment class and a position index. It also maps feature modules to the tab that
 * owns them. Lookup goes by tab id or by module, and the companion's fixed lists decide which
 * module belongs to which tab.
 */
package com.telriren.easyfoto.sub

import com.quarerio.cameraselfie.telriren.sweetcamera.R

enum class SubTabEnum(
    var id: Int,
    var drawableResId: Int,
    var nameResId: Int,
    val statisticName: String,
    val fgClass: Class<out BaseSubTabFragment>?,
    val index: Int
) {
    Edit(21, R.string.if_studio_edit, R.string.edit, "修图", EditSubTabFragment::class.java, 0),
    Beauty(22, R.string.if_studio_beauty, R.string.camera_beauty, "美颜", BeautySubTabFragment::class.java, 1),
    /**
     * Filter is the only tab with no fragment class.
     */
    Filter(239, R.string.if_effect_tab_filter, R.string.camera_filter, "滤镜", null, 2),
    Ideas(23, R.string.if_studio_ideas, R.string.creativity, "创意", IdeasSubTabFragment::class.java, 3);
    companion object{
        private val editFunctions = arrayListOf(
            SubModuleEnum.Crop,
            SubModuleEnum.AiEnhance,
            SubModuleEnum.DeFocus
        )

        /**
         * Adjustment effects that also count as Edit tools; findTabByModule reaches them through
         * each entry's functionEnum.
         */
        private val editUnCuringFunctions = arrayListOf(
            UnCuringEffectEnum.Brightness,
            UnCuringEffectEnum.FillLight,
            UnCuringEffectEnum.Comparison,
            UnCuringEffectEnum.Saturation,
            UnCuringEffectEnum.ColorTemperature,
            UnCuringEffectEnum.HighLight,
            UnCuringEffectEnum.Shadow,
            UnCuringEffectEnum.Definition,
            UnCuringEffectEnum.Vignette,
            UnCuringEffectEnum.Fade,
            UnCuringEffectEnum.Particle
        )

        private val beautyFunctions = arrayListOf(SubModuleEnum.OneKeyBeauty,
            SubModuleEnum.Remold,
            SubModuleEnum.Makeup,
            SubModuleEnum.Slim,
            SubModuleEnum.Tones,
            SubModuleEnum.Smooth,
            SubModuleEnum.Shrink,
            SubModuleEnum.EyeEnlarge,
            SubModuleEnum.Acne,
            SubModuleEnum.Countouring,
            SubModuleEnum.NoseSwing,
            SubModuleEnum.BodyShape,

            SubModuleEnum.DarkCircles,
            SubModuleEnum.EyeBrightness,
            SubModuleEnum.TeethWhiten
        )

        private val ideasFunctions = arrayListOf(
            SubModuleEnum.Decoration,
            SubModuleEnum.Doodle,
            SubModuleEnum.Frame,
            SubModuleEnum.EliminationPen,
            SubModuleEnum.MosaicPen,
            SubModuleEnum.Dispersion
        )




        /**
         * Linear scan over all tabs that returns the first with a matching id, or null; e.g. 239
         * gives Filter and 24 gives null.
         */
        fun findById(id: Int): SubTabEnum? {
            values().forEach { ste ->
                if (ste.id == id) {
                    return ste
                }
            }
            return null

        }

        /**
         * Returns true when some entry of the uncuring list has a functionEnum equal to the given
         * module, else false.
         */
        fun getUnCuringFunctions(subModuleEnum: SubModuleEnum): Boolean {
            for (function in getEditUnCuringFunctions()) {
                if (function.functionEnum == subModuleEnum) {
                    return true
                }
            }
            return false
        }

        /**
         * Null maps to null, and Filter is never returned because no list here maps to it.
         */
        fun findTabByModule(sme: SubModuleEnum?): SubTabEnum? {
            if (sme == null) {
                return null
            }

            // Edit is checked first, so a module found in several lists resolves to Edit, then
            // Beauty, then Ideas; e.g. Crop gives Edit.
            return if (getEditFunctions().contains(sme)||getUnCuringFunctions(sme)) {
                Edit
            } else if (getBeautyFunctions().contains(sme)) {
                Beauty
            } else if (getIdeasFunctions().contains(sme)) {
                Ideas
            } else {
                null
            }

        }

        /**
         * The getters hand out the shared mutable lists themselves, so a change made by a caller
         * affects every later lookup.
         */
        fun getEditUnCuringFunctions(): ArrayList<UnCuringEffectEnum> {
            return editUnCuringFunctions
        }

        fun getEditFunctions(): ArrayList<SubModuleEnum> {
            return editFunctions
        }


        fun getBeautyFunctions(): ArrayList<SubModuleEnum> {
            return beautyFunctions
        }


        fun getIdeasFunctions(): ArrayList<SubModuleEnum> {
            return ideasFunctions
        }
    }

}
