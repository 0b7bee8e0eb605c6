/*
 * Runs CrashReporter.processTombstone on the stored log path and emergency text when the timed
 * task executes.
 */
package com.telsatec.fotosweet.sweetselfieplus.beautycam

import com.elrovio.util.download.TimedTask

class CrashReportTask(private val mLogPath: String, private val mEmergency: String?, name: String?) : TimedTask(name) {
    override fun execute() {
        CrashReporter.processTombstone(mLogPath, mEmergency)
    }
}
