package com.elrovio.util

/**
 * The name the home page uses for [PerfTimer]: the same timer.
 */
typealias TimeLog = PerfTimer
