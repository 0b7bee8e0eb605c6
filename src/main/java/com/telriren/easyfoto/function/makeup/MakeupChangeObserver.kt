/*
 * Handles each new array of makeup selections. It sets the view model's selected entity for the
 * current group, saves the array in the makeup result under the effect processor's current face
 * index, then passes runOnFaceChange a block that renders it. For custom-id groups the selection
 * comes from the view model's entityMap; for other groups it comes from the array at the group's
 * localIndex. After the block is handed over, the processor applies its effects and the pro banner
 * mode follows isProRequired.
 */
package com.telriren.easyfoto.function.makeup

import android.util.SparseArray
import androidx.lifecycle.Observer
import com.elrovio.camera.effect.MakeupRenderer
import com.elrovio.camera.makeup.MakeupUtils
import com.elrovio.camera.newrender.recognize.TripleIntHolder
import com.elrovio.widget.ProView
import com.telriren.easyfoto.effect.MakeupResult
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupIdHelper
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupWrapper

class MakeupChangeObserver(private val fragment: StudioMakeupFragment) : Observer<SparseArray<MakeupWrapper>> {
    override fun onChanged(makeupEntitySparseArray: SparseArray<MakeupWrapper>) {

        // While makeup is not available the change is dropped entirely, so nothing is selected,
        // saved or rendered.
        if (!MakeupViewModel.isMakeupAvailable()) {
            return
        }
        //判断当前分组是否是定制组件
        val group = fragment.getViewModel().getCurrentGroupLiveData().getValue()
        // With no current group, the selection is left unchanged, but the array is still saved and
        // rendered below.
        if (group != null) {
            val makeupEntity = makeupEntitySparseArray.get(group.localIndex)
            if (MakeupIdHelper.isCustomId(group.localIndex)) {
                if (!fragment.getViewModel().containsEntity(group.localIndex)) {
                    fragment.getViewModel().setSelectedEntity(null)
                } else {
                    // The !! on entityMap is only reached after containsEntity returned true for
                    // this localIndex.
                    fragment.getViewModel()
                        .setSelectedEntity(fragment.getViewModel().entityMap!![group.localIndex])
                }
            } else {
                if (makeupEntity == null) {
                    fragment.getViewModel().setSelectedEntity(null)
                } else {
                    fragment.getViewModel().setSelectedEntity(makeupEntity)
                }
            }
        }
        val makeupResult: MakeupResult = fragment.getViewModel().makeupResult
        val faceIndex: Int = fragment.getEffectProcessor().faceIndex
        makeupResult.saveMakeupMaterials(faceIndex, makeupEntitySparseArray)
        fragment.runOnFaceChange(
            {
                val makeupRenderer = fragment.getEffectProcessor().renderer as MakeupRenderer
                // The parameters come from the incoming array, not from the view model's
                // selectedItems, and the face index is read when the block runs.
                val paramMap = MakeupUtils.createParamMapForType(
                    fragment.getEffectProcessor().faceIndex,
                    makeupEntitySparseArray,
                    fragment.getViewModel().entityMap
                )
                makeupRenderer.createTask().setParams(paramMap).applyEffect(true)
                makeupRenderer.setRecognizerFlag(true, TripleIntHolder::class.java)
            }
        )
        fragment.getEffectProcessor().applyEffects()
        fragment.updateProBannerMode(
            if (fragment.getViewModel().isProRequired())
                ProView.Mode.PROBANNER
            else
                ProView.Mode.NOTPROBANNER
        )
    }
}
