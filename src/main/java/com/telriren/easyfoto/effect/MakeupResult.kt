/*
 * Holds makeup choices per face index in two maps, keyed first by face and then by makeup
 * sub-type, plus one hair entry shared by all faces. The save methods split incoming materials,
 * sending sub-type 14 to hairEffect and the rest into a fresh per-face map that replaces any
 * earlier one. hasEffect scans hair and every face entry for a non-zero first value, and
 * toMakeupMap flattens everything into string parameters through EffectUseLogger.
 */
package com.telriren.easyfoto.effect

import android.util.SparseArray
import com.elrovio.camera.makeup.MakeupUtils
import com.telriren.twocamera.onefoto.armaterial.EffectUseLogger
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupWrapper
import java.util.HashMap

class MakeupResult: EffectResult() {

    override fun hasEffect(): Boolean {
        // An entry counts only if its first value is non-zero; entries present but all at zero
        // mean no visible makeup.
        if (hairEffect!=null&&hairEffect!!.getValueAt(0)!=0){
            return true
       }

         for (i: Int in 0 until faceMakeupEntites.size()){
            val faceEntites = faceMakeupEntites.valueAt(i)
            for (j: Int in 0 until faceEntites.size()){
                val effect= faceEntites.valueAt(j)
                if (effect.getValueAt(0)!=0){
                    return true
                }
            }
        }
        return false

    }

    init {
        // Starts with no free uses; updateFreeUseTime has no rule for this type, so the value
        // stays 0 unless the app is purchased.
        freeUseTimes = 0
    }

    /**
     * Face index to sub-type to wrapper; faceMakeupColorEntities has the same shape.
     */
    val faceMakeupEntites = SparseArray<SparseArray<MakeupWrapper>>()
    val faceMakeupColorEntities = SparseArray<SparseArray<MakeupWrapper>>()
    var selectFaceIndex = 0
    /**
     * Shared by all faces; the last save whose input contains sub-type 14 wins.
     */
    var hairEffect: MakeupWrapper? = null

    fun getMakeupColorMaterialByFaceIndex(faceIndex: Int): SparseArray<MakeupWrapper>? {
        return faceMakeupColorEntities[faceIndex]
    }

    /**
     * Builds a new map instead of merging, so any sub-type missing from the input is dropped for
     * this face.
     */
    fun saveMakeupColorMaterials(faceIndex: Int, applyMakeupColorMaterials: SparseArray<MakeupWrapper>) {
        val makeupMap = SparseArray<MakeupWrapper>()
        for (i in 0 until applyMakeupColorMaterials.size()) {
            val sub = applyMakeupColorMaterials.keyAt(i)
            val effect = applyMakeupColorMaterials.valueAt(i)
            // 14: 头发
            if (sub == 14) {
                hairEffect = effect
            } else {
                makeupMap.put(sub, effect)
            }
        }
        faceMakeupColorEntities.put(faceIndex, makeupMap)
    }

    fun getMakeupMaterialsByFaceIndex(faceIndex: Int): SparseArray<MakeupWrapper>? {
        return faceMakeupEntites[faceIndex]
    }

    fun saveMakeupMaterials(faceIndex: Int, applyMakeupMaterials: SparseArray<MakeupWrapper>){
        val makeupMap = SparseArray<MakeupWrapper>()
        for (i in 0 until applyMakeupMaterials.size()) {
            val sub = applyMakeupMaterials.keyAt(i)
            val effect = applyMakeupMaterials.valueAt(i)
            // 14: 头发
            if (sub == 14) {
                hairEffect = effect
            } else {
                makeupMap.put(sub, effect)
            }
        }

        faceMakeupEntites.put(faceIndex, makeupMap)
    }

    companion object{
        fun toMakeupMap(effectResult:MakeupResult): HashMap<String, String> {
            val params=HashMap<String, String>(16)
            val size=effectResult.faceMakeupEntites.size()
            for (i in 0 until size){
                // Color maps are paired with face maps by position, not by face key, so the
                // pairing is right only when both arrays hold the same face indices; positions
                // past the end of the color array pass null.
                params.putAll(EffectUseLogger.generateMakeupEffectParams(effectResult.faceMakeupEntites.valueAt(i),  if (effectResult.faceMakeupColorEntities.size()>i) effectResult.faceMakeupColorEntities.valueAt(i) else null))
            }
            // Hair is added once, under sub-type 14, as its title and its first value.
            if(effectResult.hairEffect!=null){
                params[MakeupUtils.getMaterialIdKey(14)] = effectResult.hairEffect!!.getTitle()
                params[MakeupUtils.getSlideKey(14)] = effectResult.hairEffect!!.getValueAt(0).toString()
            }
            return params
        }
    }
}
