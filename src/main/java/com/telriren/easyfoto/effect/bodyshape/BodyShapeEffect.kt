/*
 * Keeps body-shape state in two parts: per-type alpha strengths in entities, with a copy saved by
 * resetSnapshot, and manual step levels in pendingLevels and committedLevels. setLatestLevel and
 * appendZeroLevel edit pendingLevels, and commitPending moves them into committedLevels only when
 * one is positive. hasEffect, getStatusText and getFirstPositiveLevel read both lists and both
 * alpha maps.
 */
package com.telriren.easyfoto.effect.bodyshape

import android.util.SparseArray
import com.telriren.easyfoto.effect.EffectResult
import java.util.LinkedList

class BodyShapeEffect(): EffectResult() {

    override fun hasEffect(): Boolean {
        return hasManualAdjustment() || hasNonZeroAlpha()
    }
    var dirty: Boolean=false
    var enabled=true
    var pendingLevels= LinkedList<Int>()
    //按顺序保存的 步骤
    var committedLevels= LinkedList<Int>()

    /**
     * Filled once with one entity per BodyShapeEnum value, keyed by its id, each starting at alpha
     * 0.
     */
    val entities= SparseArray<BodyShapeEntity>().also {
        BodyShapeEnum.values().forEach { bse->
            it.put(bse.id,BodyShapeEntity(bse,0f))
        }
    }

    private fun hasNonZeroAlpha(): Boolean {
        for (i in 0 until entities.size()) {
            if (entities.valueAt(i).alpha != 0f) return true
        }
        // Snapshot alphas count too, so zeroing the live alphas in resetSnapshot does not end the
        // effect.
        for (i in 0 until snapshotEntities.size()) {
            if (snapshotEntities.valueAt(i).alpha != 0f) return true
        }
        return false
    }

    //resetSnapshot() 时保存的原强度值
    var snapshotEntities=SparseArray<BodyShapeEntity>()

    fun clearPendingLevels() {
        pendingLevels.clear()
    }
    //快照
    fun resetSnapshot(){
        // Copies each current entity into the snapshot, then zeroes its live alpha; getPercent
        // falls back to the copy while the live value is 0.
        snapshotEntities.clear()
        BodyShapeEnum.values().forEach { bse->
           snapshotEntities.put(bse.id,entities.get(bse.id)?.copy())
            entities.get(bse.id)?.alpha=0f
        }
    }
    fun commitPending() {
        // An all-zero pending list leaves committedLevels unchanged and pendingLevels uncleared.
        if (!hasPositive(pendingLevels)) return
        committedLevels.clear()
        committedLevels.addAll(pendingLevels)
        pendingLevels.clear()
    }



    fun getEntityList(): List<BodyShapeEntity>
    {
        val list = LinkedList<BodyShapeEntity>()
        for(i in 0 until entities.size())
        {
            list.add(entities.valueAt(i))
        }
        return list
    }

    fun getFirstPositiveLevel(): Int {
        for (v in pendingLevels) {
            if (v > 0) return v
        }
        for (v in committedLevels) {
            if (v > 0) return v
        }
        return 0
    }

    fun getStatusText(): String {
        return if (hasNonZeroAlpha()) {
            if (hasManualAdjustment()) "自动+手动" else "自动"
        } else {
            if (hasManualAdjustment()) "手动" else "未使用"
        }
    }

    fun hasManualAdjustment(): Boolean {
        return hasPositive(pendingLevels) || hasPositive(committedLevels)
    }

    private fun hasPositive(list: List<Int>): Boolean {
        for (v in list) {
            if (v > 0) return true
        }
        return false
    }

    fun appendZeroLevel() {
        // Adds a 0 only if the list is empty or ends in a positive level, so [3] becomes [3,0] but
        // [3,0] stays.
        if (pendingLevels.size == 0 || pendingLevels.last() > 0) {
            pendingLevels.add(0)
        }
    }

    fun getPercent(bodyShapeEnum: BodyShapeEnum):Int{
        val entity=entities.get(bodyShapeEnum.id)
        // A live alpha of 0.35 gives 35; a live 0 with a snapshot of 0.5 gives 50; toInt
        // truncates.
        return if (entity.alpha!=0f) (entity.alpha*100).toInt() else ((snapshotEntities.get(bodyShapeEnum.id)?.alpha?:0f)*100).toInt()

    }

    fun setLatestLevel(level: Int) {
        if (pendingLevels.size == 0) {
            pendingLevels.add(level)
        } else {
            // Replaces the last pending level instead of adding one, so [3,0] with level 5 becomes
            // [3,5].
            pendingLevels.removeLast()
            pendingLevels.add(level)
        }
    }
}
