package com.telriren.easyfoto

/**
 * 一个可撤销/重做的操作栈。作为 GestureTarget 交给 UndoRedoViewModel：
 * release 即撤销，update 即重做，isActive/isVisible 为能否撤销/重做。
 */
interface IStackAction : GestureTarget {
    fun canUndo(): Boolean

    fun canRedo(): Boolean

    fun undo()

    fun redo()

    override val isActive: Boolean get() = canUndo()

    override val isVisible: Boolean get() = canRedo()

    override fun update() = redo()

    override fun release() = undo()
}
