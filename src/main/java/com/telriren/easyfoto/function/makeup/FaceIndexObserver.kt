/*
 * Moves the makeup result and the effect processor to a new face index, then rebuilds that face's
 * makeup on the renderer. clearEffects first removes the old face's effects. The block given to
 * runOnFaceChange clears again, then reapplies the face's stored colour materials and the
 * parameters built from the current selections.
 */
package com.telriren.easyfoto.function.makeup

import com.elrovio.beautyfilter.NoStickLiveData
import com.elrovio.camera.effect.MakeupRenderer
import com.elrovio.camera.makeup.MakeupUtils
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupIdHelper

class FaceIndexObserver(private val fragment: StudioMakeupFragment): NoStickLiveData.VersionedObserver<Int>() {
    override fun onValueChanged(faceIndex: Int) {
        selectFace(faceIndex)
    }

    fun selectFace(faceIndex: Int){
        fragment.getViewModel().makeupResult.selectFaceIndex = faceIndex
        fragment.getEffectProcessor().faceIndex = faceIndex
        val makeupRenderer = fragment.getEffectProcessor().renderer as MakeupRenderer
        makeupRenderer.clearEffects()
        // syncFaceMakeup is called before the block is handed to runOnFaceChange, so the block
        // reads per-face materials after this call.
        fragment.getViewModel().syncFaceMakeup(faceIndex, fragment.getViewModel().makeupResult)
        fragment.runOnFaceChange(
            {
                val madeupMaterial = fragment.getViewModel().makeupResult.getMakeupColorMaterialByFaceIndex(faceIndex)
                val makeupRenderer = fragment.getEffectProcessor().renderer as MakeupRenderer
                makeupRenderer.clearEffects()
                if (madeupMaterial != null) {
                    val size = madeupMaterial.size()
                    for (i in 0 until size) {
                        val key = madeupMaterial.keyAt(i)
                        val value = madeupMaterial.valueAt(i)
                        makeupRenderer.setMakeupEffect(key, MakeupIdHelper.getMakeupId(value.getDisplayName()))
                    }
                }
                val paramMap = MakeupUtils.createParamMapForType(
                    fragment.getEffectProcessor().faceIndex,
                    fragment.getViewModel().selectedItems,
                    fragment.getViewModel().entityMap
                )
                // An empty map is swapped for a new HashMap, and a task is applied in both
                // branches, so the face renders even with nothing selected.
                if (paramMap.isEmpty()) {
                    makeupRenderer.createTask().setParams(HashMap()).applyEffect(true)
                } else {
                    makeupRenderer.createTask().setParams(paramMap).applyEffect(true)
                }
            }
        )
    }
}
