/*
 * Forwards each native crash callback from xCrash as a CrashReportTask onto the slow background
 * executor.
 */
package com.telsatec.fotosweet.sweetselfieplus.beautycam

import com.elrovio.util.TaskExecutor
import xcrash.ICrashCallback

object CrashLogListener : ICrashCallback {
    override fun onCrash(logPath: String, emergency: String?) {
        TaskExecutor.submitSlow(CrashReportTask(logPath, emergency, "XCrashReport"))
    }
}
