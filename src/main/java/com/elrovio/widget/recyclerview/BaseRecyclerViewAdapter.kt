package com.elrovio.widget.recyclerview

/**
 * The name some Kotlin screens use for [com.elrovio.widget.recycler.BaseRecyclerViewAdapter]: the same class.
 */
typealias BaseRecyclerViewAdapter = com.elrovio.widget.recycler.BaseRecyclerViewAdapter
