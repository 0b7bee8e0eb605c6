package com.elrovio.util.common

/**
 * The name the material beans use for [DiffableItem]: the same interface.
 */
typealias OnlineCompareEntity<T> = DiffableItem<T>
