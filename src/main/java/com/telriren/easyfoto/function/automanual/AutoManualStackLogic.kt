/*
 * Keeps one undo/redo history of effect snapshots that an automatic and a manual editing handler
 * share, and keeps the two handlers' renderings in step when the user switches modes. A snapshot
 * with retained set holds an automatic state with its alpha counters, and one without it holds a
 * confirmed manual edit. The switch and confirm methods push snapshots and queue rendering on the
 * GL thread through the attached fragment. The needRefreshAuto and needRefreshManual flags on the
 * shared result decide whether a switch re-renders. The inner action is registered with the
 * fragment's undo/redo view model, which drives undo and redo back into the manual handler.
 */
package com.telriren.easyfoto.function.automanual

import androidx.lifecycle.ViewModelProvider
import com.elrovio.util.ViewUtils2
import com.elrovio.util.contentEquals
import com.elrovio.util.valueNotZero
import com.telriren.easyfoto.EffectCache
import com.telriren.easyfoto.CacheEntry
import com.telriren.easyfoto.IStackAction
import com.telriren.easyfoto.component.UndoRedoComponent
import com.telriren.easyfoto.effect.AutoManualResult
import com.telriren.easyfoto.function.BaseSubFragment

class AutoManualStackLogic(
    val autoManualResult: AutoManualResult,
    val attachFragment: BaseSubFragment<*>
) {
    /**
     * The setter links the handler back to this logic before storing it, so that the handler can
     * reach the shared stack.
     */
    var autoProcessorModel: AutoManualBaseHandler? = null
        set(value) {
            value?.autoManualStackLogic = this
            field = value
        }
    var manualProcessorModel: AutoManualHandler? = null
        set(value) {
            value?.autoManualStackLogic = this
            field = value
        }
    var autoManualStack: EffectCache =
        EffectCache(10, autoManualResult.subFunctionEnum.name)


    var undoRedoViewModel: UndoRedoComponent.UndoRedoViewModel? = null

    init {
        // When the fragment is not added, the view model stays null and no action is registered.
        // Every later undoRedoViewModel?. call then does nothing, so the undo/redo buttons are
        // never updated.
        if (attachFragment.isAdded) {
            undoRedoViewModel =
                ViewModelProvider(attachFragment).get<UndoRedoComponent.UndoRedoViewModel>(
                    UndoRedoComponent.UndoRedoViewModel::class.java
                )
            undoRedoViewModel?.addStackAction(UndoRedoAction())
        }
    }


    // 堆栈内时候存在未保存的效果
    fun hasManualEffect(): Boolean {
        // This checks the whole history, not only the current entry, so one manual entry anywhere
        // makes it true.
        return autoManualStack.any { cacheEntry -> cacheEntry != null && !cacheEntry.retained }
    }

    // 处理从手动模式切换到自动模式后的逻辑
    fun onSwitchToAutoMode() {
        // Manual confirm, undo and redo set this flag. When it is false, nothing is re-rendered
        // and only a false autoSwitchEvent is posted.
        if (autoManualResult.needRefreshAuto) {
            autoManualResult.needRefreshAuto = false
            if (autoManualStack.current() == null) {
                // 当前堆栈为空，同步为原图
                attachFragment.runOnGlThread({
                    autoProcessorModel?.renderFbo(attachFragment.getOriginalFbo()!!)
                })
            } else if (autoManualStack.current()?.retained == true) {
                // 当前状态被确认 直接显示堆栈
                attachFragment.runOnGlThread({
                    autoManualStack.current()?.let { state -> autoProcessorModel?.applyState(state) }
                })
            } else {
                // 当前状态没有被确认 确认上次确认的效果 同步自动效果
                autoManualResult.confirmLastAutoEffectAlpha()
                // The auto handler takes the manual handler's output FBO as its input, so
                // automatic effects stack on top of the manual edits.
                attachFragment.runOnGlThread({
                    manualProcessorModel?.let { manualModel ->
                        autoProcessorModel?.renderFbo(manualModel.effectProcessor.disFBOEntity)
                    }
                })
            }
        } else {
            attachFragment.studioViewModel.autoSwitchEvent.setValue(false)
        }
    }

    // 处理从自动切换到手动模式后的逻辑
    fun onSwitchToManualMode(action: (() -> Unit)? = null): Boolean {
        // Because && binds tighter than ||, this reads (empty stack and needRefreshManual) or the
        // auto state needs pushing.
        if (autoManualStack.current() == null && autoManualResult.needRefreshManual || isNeedPushAutoState(
                autoManualStack.current()
            )
        ) {
            autoManualResult.needRefreshManual = false
            if (isNeedPushAutoState(autoManualStack.current())) {
                // Undo is enabled and redo disabled at once on the calling thread, before the push
                // runs on the GL thread.
                undoRedoViewModel?.setUndoRedoState(true, false)
            }
            // 保存自动效果
            attachFragment.runOnGlThread({
                autoProcessorModel?.let { autoModel ->
                    if (isNeedPushAutoState(autoManualStack.current())) {
                        val createState = autoModel.createState()
                        createState.retained = true
                        // A clone is stored so the snapshot keeps the counters of this moment for
                        // later comparison.
                        createState.counters = autoManualResult.autoEffectAlpha.clone()
                        autoManualStack.push(createState)
                    }
                    manualProcessorModel?.let { manualModel ->
                        manualModel.renderFbo(autoModel.effectProcessor.disFBOEntity)
                        // The manual handler takes the auto output as its input and applies a null
                        // state, so it starts from that image.
                        manualModel.applyState(null)
                    }
                    // The callback runs after the push, but only when an auto handler is set.
                    action?.invoke()
                }
            })
            return true
        }
        return false
    }

    fun onManualEffectConfirm(isEraserMode: Boolean = false, inGlThread: Boolean = false) {
        // retained != false is true for an empty stack too. So an eraser confirm is dropped unless
        // the current entry is a manual one.
        if (isEraserMode && autoManualStack.current()?.retained != false) {
            return
        }
        autoManualResult.needRefreshAuto = true
        // 确认手动调节生成的效果
        attachFragment.runOnGlThread({
            manualProcessorModel?.run {
                val createState = createState()
                createState.retained = false
                createState.counters = autoManualResult.autoEffectAlpha.clone()
                autoManualStack.push(createState)
                autoManualResult.hasManualEffect = true
                undoRedoViewModel?.setUndoRedoState(true, false)
            }
        }, false, inGlThread)
    }

    // 手动模式是否需要保存
    private fun isNeedPushAutoState(currentState: CacheEntry?): Boolean {
        // Example: with an empty stack, or a manual entry on top, a push happens whenever
        // valueNotZero holds. With a retained entry on top, a push happens only if the counters
        // differ from that entry's stored counters.
        return if (currentState == null) {
            autoManualResult.autoEffectAlpha.valueNotZero()
        } else if (currentState.retained) {
            !autoManualResult.autoEffectAlpha.contentEquals(currentState.counters)
        } else {
            autoManualResult.autoEffectAlpha.valueNotZero()
        }
    }

    inner class UndoRedoAction : IStackAction {
        override fun canUndo(): Boolean {
            return autoManualStack.canUndo
        }

        override fun canRedo(): Boolean {
            return autoManualStack.canRedo
        }

        override fun redo() {
            attachFragment.runOnGlThread({
                // The current entry is read before redo moves the position, because
                // applyAutoManualState compares the old entry with the new one.
                val lastAutoManualState = autoManualStack.current()
                applyAutoManualState(autoManualStack.redo(), lastAutoManualState, false)
                undoRedoViewModel?.setUndoRedoState(
                    autoManualStack.canUndo,
                    autoManualStack.canRedo
                )
            })
            // This is set on the calling thread, before the queued task runs, so the next switch
            // to auto re-renders.
            autoManualResult.needRefreshAuto = true
        }

        override fun clear() {
            // Only the history is cleared. The handlers, the alpha counters and the button state
            // are left untouched.
            autoManualStack.clear()
        }

        override fun undo() {
            attachFragment.runOnGlThread({
                val lastAutoManualState = autoManualStack.current()
                applyAutoManualState(autoManualStack.undo(), lastAutoManualState, true)
                undoRedoViewModel?.setUndoRedoState(
                    autoManualStack.canUndo,
                    autoManualStack.canRedo
                )
            })
            autoManualResult.needRefreshAuto = true
        }

        fun applyAutoManualState(
            currentManualState: CacheEntry?,
            lastAutoManualState: CacheEntry?,
            isUndo: Boolean
        ) {
            // A null entry means undo stepped before the first snapshot, so the manual handler is
            // reset to the original image with cleared counters.
            if (currentManualState == null) {
                // 当前堆栈为空，同步为原图
                manualProcessorModel?.renderFbo(attachFragment.getOriginalFbo()!!)
                manualProcessorModel?.applyState(null)
                autoManualResult.refreshAutoEffectAlpha(null)
            } else {
                if (!currentManualState.retained) {
                    // 当前状态没有被确认
                    if (lastAutoManualState != null && lastAutoManualState.retained && isUndo) {
                        autoManualResult.refreshAutoEffectAlpha(currentManualState.counters)
                        manualProcessorModel?.renderState(currentManualState)
                    }
                    manualProcessorModel?.applyState(currentManualState)
                } else {
                    // 当前状态被确认 直接显示堆栈
                    autoManualResult.refreshAutoEffectAlpha(currentManualState.counters)
                    // A retained entry is re-rendered on redo, or on undo from another retained
                    // entry. An undo from a manual entry only restores the counters and clears the
                    // manual state.
                    if (!isUndo || lastAutoManualState != null && lastAutoManualState.retained) {
                        manualProcessorModel?.renderState(currentManualState)
                    }
                    manualProcessorModel?.applyState(null)
                }
            }
            // The flag is recomputed from the whole history, since undo or redo can change it.
            autoManualResult.hasManualEffect = hasManualEffect()
            // The output FBO is displayed after every change, including the reset to the original
            // image.
            manualProcessorModel?.effectProcessor?.let { processor ->
                processor.display(processor.disFBOEntity)
            }
        }
    }
}
