/*
 * Keeps undo and redo histories of the edits applied to a WorkState. pushWorkStep records a step
 * and changes the state: un-curing results update a live entry in place or are appended, a
 * StickerResult replaces the stickers slot, and other results are appended to imageEffects. undo
 * and redo move one step between the two lists and apply its before or after value. A push
 * releases and clears the redo list, and trimUndoStack caps the plain effect steps.
 */
package com.telriren.easyfoto.effect

import androidx.annotation.WorkerThread
import com.elrovio.util.ViewUtils2
import java.util.LinkedList

class WorkStack(val workState: WorkState) {
    private var undoStack = LinkedList<WorkStep>()
    private var redoStack = LinkedList<WorkStep>()

    @WorkerThread
    fun pushWorkStep(effectResult: EffectResult) {
        val workStep = WorkStep()
        if (effectResult is UnCuringResult) {
            // The step keeps copies because copyFrom later changes the live entry in place.
            workStep.afterEffectResult = effectResult.copy()
            val unCuringEffectResult = workState.getUnCuringEffect(effectResult.effectEnum)
            if (unCuringEffectResult != null) {
                workStep.beforeEffectResult = unCuringEffectResult.copy()
                // The live entry is updated rather than appended, and beforeEffectResult keeps its
                // prior opacity for undo.
                unCuringEffectResult.copyFrom(effectResult)
            } else {
                workState.imageEffects.add(effectResult.copy())
            }
        } else {
            if (effectResult is StickerResult) {
                // Stickers and doodles replace workState.stickers as a whole; the stored before
                // value may be null.
                workStep.beforeEffectResult = workState.stickers
                workState.stickers = effectResult
                workStep.afterEffectResult = effectResult
            } else {
                workStep.afterEffectResult = effectResult
                workState.imageEffects.add(effectResult)
                // Only plain effect steps count toward currentCacheSize and can trigger trimming.
                currentCacheSize++
                trimUndoStack()
            }
        }
        undoStack.add(workStep)
        //清除需要销毁的bitmap缓存
        if (!redoStack.isEmpty()) {
            // A new step invalidates the redo branch, so its results are cleared before the list
            // is replaced.
            releaseSteps(redoStack)
        }
        //此处将恢复堆栈内容清除
        redoStack = LinkedList()
        /**
         * 打印堆栈信息
         */
        undoStack.forEachIndexed { index, workStep ->
            ViewUtils2.log("堆栈 $index 内容:{${workStep.afterEffectResult.imageCachePath}}", "WorkStack")
        }
    }

    /**
     * 是否可以撤销
     */
    fun canUndo() = undoStack.size > 1

    /**
     * 返回操作步骤
     */
    @WorkerThread
    fun undo(): WorkStep {
        // canUndo needs at least two steps, which leaves the oldest in place, and removeLast
        // throws on an empty list.
        val workStep = undoStack.removeLast()
        redoStack.add(workStep)
        when (val effectResult = workStep.afterEffectResult) {
            is UnCuringResult -> {
                val unCuringEffectResult = workState.getUnCuringEffect(effectResult.effectEnum)
                if (unCuringEffectResult != null && workStep.beforeEffectResult != null) {
                    unCuringEffectResult.copyFrom(workStep.beforeEffectResult as UnCuringResult)
                } else {
                    // When the push appended a new entry and stored no before value, undo removes
                    // the last imageEffects entry.
                    workState.imageEffects.removeLast()
                }
            }
            is StickerResult -> {
                // Restores the previous stickers value, which may be null.
                workState.stickers = workStep.beforeEffectResult as StickerResult?
            }
            else -> {
                workState.imageEffects.removeLast()
                currentCacheSize--
            }
        }
        return workStep
    }

    /**
     * 是否可以恢复
     */
    fun canRedo() = redoStack.isNotEmpty()


    /**
     * 是否恢复堆栈为空
     */
    fun isRedoStackEmpty() = redoStack.isEmpty()

    /**
     * 是否返回堆栈为空
     */
    fun isUndoStackEmpty() = undoStack.isEmpty()

    /**
     * 恢复重做
     */
    @WorkerThread
    fun redo(): WorkStep {
        // This throws if redoStack is empty, and canRedo guards against that.
        val workStep = redoStack.removeLast()
        undoStack.add(workStep)
        when (val effectResult = workStep.afterEffectResult) {
            is UnCuringResult -> {
                val unCuringEffectResult = workState.getUnCuringEffect(effectResult.effectEnum)
                if (unCuringEffectResult != null) {
                    unCuringEffectResult.copyFrom(effectResult)
                } else {
                    // When no live entry exists for the enum, the step's stored result object is
                    // appended.
                    workState.imageEffects.add(effectResult)
                }
            }
            is StickerResult -> {
                workState.stickers = effectResult
            }
            else -> {
                workState.imageEffects.add(effectResult)
                currentCacheSize++
            }
        }
        return workStep
    }

    /**
     * 返回栈中缓存的特效步骤数
     */
    private var currentCacheSize = 0

    /**
     * 裁剪返回栈
     */
    @WorkerThread
    private fun trimUndoStack() {
        // For example, the 17th counted effect raises the count to 17, which is above
        // MAX_STACK_SIZE of 16, so the oldest step is dropped and its result is cleared.
        if (currentCacheSize > MAX_STACK_SIZE) {
            val step = undoStack.removeFirst()
            currentCacheSize--
            step.afterEffectResult.clear()
            // Leading steps are also dropped while their result reports canFreeUse false, and the
            // count is lowered only for plain effects.
            while (undoStack.isNotEmpty() && !undoStack.first.afterEffectResult.canFreeUse()) {
                val removed = undoStack.removeFirst().afterEffectResult
                if (removed !is UnCuringResult && removed !is StickerResult) {
                    currentCacheSize--
                }
            }
        }
    }

    /**
     * 释放步骤中的特效内存占用
     */
    private fun releaseSteps(steps: LinkedList<WorkStep>) {
        steps.forEach { it.afterEffectResult.clear() }
    }

    companion object {
        const val MAX_STACK_SIZE = 16
    }

    /**
     * Pairs the result a step applied with the value it replaced, and before is null when nothing
     * was replaced.
     */
    class WorkStep {
        var beforeEffectResult: EffectResult? = null
        lateinit var afterEffectResult: EffectResult
    }
}
