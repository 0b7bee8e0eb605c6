package com.elrovio.util.thread

/**
 * The name some tasks use for [com.elrovio.util.download.TimedTask]: the same named task.
 */
typealias AbstractNamedRunnable = com.elrovio.util.download.TimedTask
