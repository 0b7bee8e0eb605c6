/*
 * Keeps an undo/redo history over a sliding window, while subclasses hold the values through
 * store, load and discard. index marks the current entry and size counts the stored entries. push
 * drops any redo entries before adding a new one. clear leaves a single null entry at index 0,
 * which is why undo stops at index 1.
 */
package com.telriren.easyfoto

import androidx.annotation.WorkerThread

abstract class HistoryBuffer<T>(val capacity: Int) {

    private var start: Int = 0

    @Volatile
    private var size: Int = 0

    @Volatile
    var index: Int = -1

    abstract fun store(start: Int, position: Int, value: T?)

    abstract fun load(start: Int, position: Int): T?

    abstract fun discard(start: Int, position: Int)

    val canUndo get() = index > 0

    /**
     * A redo exists whenever entries are stored beyond the current index.
     */
    val canRedo get() = size > index + 1

    fun clear() {
        for (i in 0 until size) {
            discard(start, i)
        }
        index = -1
        size = 0
        start = 0
        push(null)
    }

    @WorkerThread
    fun current(): T? {
        return load(start, index)
    }

    val isEmpty get() = index <= 0 && start == 0

    @WorkerThread
    fun redo(): T? {
        return if (canRedo) {
            index++
            load(start, index)
        } else {
            null
        }
    }

    @WorkerThread
    fun undo(): T? {
        return if (canUndo) {
            index--
            return load(start, index)
        } else {
            null
        }
    }

    @WorkerThread
    fun push(value: T?) {
        // Drop the entries that could still be redone.
        if (canRedo) {
            // The range is fixed when the loop starts, so decrementing size inside it still visits
            // every redo entry.
            for (i in index + 1 until size) {
                discard(start, i)
                size--
            }
        }

        // Once full, the oldest entry is dropped and the window moves on.
        if (index >= capacity) {
            // With capacity 3, index reaches 3 after four pushes. A fifth push keeps index at 3
            // and drops position 0. start becomes 1 and the new value is stored at position 3.
            discard(start, 0)
            start++
        } else {
            index++
            size++
        }
        store(start, index, value)
    }

    fun any(predicate: (value: T?) -> Boolean): Boolean {
        // Only positions up to index are checked, so redo entries are skipped.
        for (i in 0 .. index) {
            if (predicate(load(start, i))) {
                return true
            }
        }
        return false
    }
}
