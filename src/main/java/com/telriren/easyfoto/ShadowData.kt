/*
 * Pairs a value with a weak reference and a cache path so the value can be rebuilt after
 * collection. The data constructor writes the cache through dataToCache right away. The shadow
 * constructor starts with no data until activate runs. activate tries the weak reference first,
 * then cacheToData, and points the reference at the rebuilt value.
 */
package com.telriren.easyfoto

import java.lang.ref.WeakReference

abstract class ShadowData<T> {

    var data: T? = null

    class Shadow<T>(o: T, var cachePath: String) {
        var reference: WeakReference<T>

        init {
            reference = WeakReference(o)
        }
    }

    val shadow: Shadow<T>

    constructor(data: T) {
        this.data = data
        this.shadow = Shadow(data, dataToCache(data))
    }

    /**
     * Several instances may share one Shadow, so a value rebuilt by one can be picked up by the
     * others.
     */
    constructor(shadow: Shadow<T>) {
        this.shadow = shadow
    }

    abstract fun dataToCache(data: T): String
    abstract fun cacheToData(cachePath: String): T

    // Restores the data from the weak reference, falling back to the cache path.
    fun activate() {
        if (data == null) {
            data = shadow.reference.get()
        }
        if (data == null) {
            // This local shadows the data property until it is assigned below.
            val data = cacheToData(shadow.cachePath)
            this.data = data
            shadow.reference = WeakReference(data)
        }
    }

}
