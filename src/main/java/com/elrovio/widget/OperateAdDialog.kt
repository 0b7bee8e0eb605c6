package com.elrovio.widget

/**
 * The name some Kotlin screens use for [WebPopupDialog]: the same web pop-up dialog.
 */
typealias OperateAdDialog = WebPopupDialog
