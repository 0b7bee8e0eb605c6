/*
 * Stores history values in a LinkedList with no practical capacity limit. Position p maps to
 * items[p - 1], so position 0, the null pushed in init, always loads as null. snapshot copies the
 * entries up to the current index.
 */
package com.telriren.easyfoto

import java.util.LinkedList

class LinkedHistoryBuffer<T> : HistoryBuffer<T>(Int.MAX_VALUE) {

    private val items: LinkedList<T> = LinkedList<T>()

    init {
        push(null)
    }

    override fun store(start: Int, position: Int, value: T?) {
        if (value != null) {
            items.add(value)
        }
    }

    override fun load(start: Int, position: Int): T? {
        return if (position in 1..items.size) {
            items[position - 1]
        } else null
    }

    fun snapshot(): List<T> {
        return LinkedList<T>().apply {
            // Capping at items.size keeps the copy within the list.
            val p = index.coerceAtMost(items.size)
            for (i in 0 until p) {
                add(items[i])
            }
        }
    }

    override fun discard(start: Int, position: Int) {
        // Removes from the tail until fewer than position items remain. For example, with 5 items
        // and position 3, it removes down to 2 items.
        while (position >= 1 && items.size >= position) {
            items.removeLast()
        }
    }
}
