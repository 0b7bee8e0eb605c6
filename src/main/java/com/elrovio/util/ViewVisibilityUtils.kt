package com.elrovio.util

/**
 * The name some view holders use for [ViewUtils2]: the same helpers.
 */
typealias ViewVisibilityUtils = ViewUtils2
