package com.elrovio.widget.dialog.common

/**
 * The name some Kotlin screens use for [com.elrovio.widget.dialog.pager.ConfirmDialog]: the same dialog.
 */
typealias ADialog = com.elrovio.widget.dialog.pager.ConfirmDialog
