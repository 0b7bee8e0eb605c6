package com.telsatec.fotosweet.sweetselfieplus.beautycam

import com.elrovio.util.TaskExecutor
import xcrash.f_2

object CrashLogListener : f_2 {
    override fun a(logPath: String, emergency: String?) {
        // Parsing and reporting run on the slow executor, off the calling thread.
        TaskExecutor.submitSlow(CrashReportTask(logPath, emergency, "XCrashReport"))
    }
}
