/*
 * Stores face-reshape values per face: initFaces appends one SparseArray per detected face, at
 * least one, each holding a RemoldEntity for every RemoldEnum keyed by id. hasEffect and
 * getPercent scan every face, while getPartEntities and getEntitiesForFace read one face by index,
 * so initFaces must run before them.
 */
package com.telriren.easyfoto.effect.remold

import android.util.SparseArray
import com.elrovio.camera.newrender.recognize.FaceDetectResult
import com.telriren.easyfoto.effect.EffectResult
import com.telriren.fotoeditor.easyeditor.EasyEditorConfig
import java.util.LinkedList

class RemoldEffect():EffectResult(){
    override fun hasEffect(): Boolean {
        faceEntities.forEach { seA ->
            for (i in 0 until seA.size()) {
                if (seA.valueAt(i).value != 0F) {
                    return true
                }
            }
        }
       return false
    }

    fun getPartEntities(faceIndex: Int, remoldPartEnum: RemoldPartEnum):MutableList<RemoldEntity> {
        // A negative index reads the first face.
        val innerFaceItem = faceEntities[if (faceIndex<0) 0 else faceIndex]
        return LinkedList<RemoldEntity>().also {
            remoldPartEnum.remoldEnums.forEach { remoldEnum ->
                if (!(remoldEnum == RemoldEnum.Smile && !EasyEditorConfig.isSmileEffectSupported())) {
                    it.add(innerFaceItem[remoldEnum.id])
                }
            }

        }
    }
    fun getPercent(remoldEnum: RemoldEnum):Int{
        faceEntities.forEach { seA ->
           if(seA[remoldEnum.id].value!=0f) return (seA[remoldEnum.id].value*100).toInt()
        }
       return 0
    }

    val faceEntities=LinkedList<SparseArray<RemoldEntity>>()//保存为每个人脸预制的特效，1个人脸对应1个集合,
    //对应的索引为变形枚举项。用于记忆特效值

    fun initFaces(faceDataBox: FaceDetectResult){
        //至少建一个人脸的集合
        (1.coerceAtLeast(faceDataBox.faceCount)).let {
            // With a faceCount of 0 or less, one set is still made; with 3, three sets are made.
            for (i in 0 until it){
                faceEntities.add(SparseArray<RemoldEntity>().also { sa-> RemoldEnum.values().forEach { remoldEnum -> sa.put(remoldEnum.id,RemoldEntity(remoldEnum)) }

                })
            }
        }
    }
    fun getEntitiesForFace(idx:Int):SparseArray<RemoldEntity>{
        return faceEntities[idx]

    }

}
