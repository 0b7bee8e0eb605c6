/*
 * Turns native crash tombstones written by xCrash into a Java NativeError and rethrows it from an
 * activity. initXCrash first handles tombstones left by earlier runs, then registers the native
 * handler with CrashLogListener as its callback, so both paths end in processTombstone. That
 * method parses the log into sections, lays them out as stack frames on a NativeError, posts
 * ErrorActivityLauncher to the main thread and deletes the tombstone. Nothing runs unless the
 * AppSettings xCrash switch is on.
 */
package com.telsatec.fotosweet.sweetselfieplus.beautycam

import android.app.Application
import app.beauty.prefs.AppSettings
import com.elrovio.util.MainThreadHelper
import com.renvozo.library.util.Debug.Debug
import xcrash.TombstoneParser
import xcrash.TombstoneManager
import xcrash.XCrash

object CrashReporter {
    fun initXCrash(application: Application) {
        val isXcrashSwitchOn = AppSettings.isXcrashSwitchOn()
        Debug.debug("zdf", "XCrash开关：" + if (isXcrashSwitchOn) "开" else "关")
        if (!isXcrashSwitchOn) {
            return
        }

        // 处理之前留下的崩溃日志文件
        val tombFiles = TombstoneManager.getNativeTombstones()
        // Leftover tombstones are processed on the calling thread before the handler is installed,
        // so old logs are launched first.
        for (tombFile in tombFiles) {
            processTombstone(tombFile.path, null)
        }
        val builder = XCrash.InitParameters()
        builder.enableNativeCrashHandler()
        // Rethrow passes the signal back to the system handler after the dump is written.
        builder.setNativeRethrow(true)
        // Only native crashes reach CrashLogListener; Java crashes are not captured by xCrash
        // here.
        builder.disableJavaCrashHandler()
        builder.setNativeDumpElfHash(false)
        builder.setNativeDumpMap(false)
        builder.setNativeDumpAllThreads(true)
        builder.setNativeDumpFds(true)
        builder.setNativeDumpNetwork(false)
        builder.setLibLoader(NativeLibraryLoader)
        builder.setNativeCallback(CrashLogListener)
        XCrash.init(application, builder)
    }

    /**
     * Called both at startup and from CrashReportTask. With the switch off it returns before the
     * try, leaving the file in place; otherwise the finally block deletes the tombstone even when
     * parsing or launching throws.
     */
    fun processTombstone(logPath: String, emergency: String?) {
        val isXcrashSwitchOn = AppSettings.isXcrashSwitchOn()
        Debug.debug("zdf", "XCrash开关：" + if (isXcrashSwitchOn) "开" else "关")
        if (!isXcrashSwitchOn) {
            return
        }
        if (!isXcrashSwitchOn) {
            return
        }
        try {
            val nativeError = parseTombstone(logPath, emergency)
            startCrashActivity(nativeError)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            TombstoneManager.deleteTombstone(logPath)
        }
    }

    /**
     * 解析堆栈信息
     */
    private fun parseTombstone(logPath: String, emergency: String?): NativeError {
        // The parser yields a map from section name, such as signal or backtrace, to that
        // section's raw text.
        val map = TombstoneParser.parse(logPath, emergency)
        val allStackTraces: MutableList<StackTraceElement> = ArrayList()
        // Sections are appended in this fixed order, each led by a banner frame; a missing section
        // adds nothing.
        appendSection("Abort message", map, allStackTraces)
        appendSection("signal", map, allStackTraces)
        appendSection("code", map, allStackTraces)
        appendSection("fault addr", map, allStackTraces)
        appendSection("pname", map, allStackTraces)
        appendSection("java stacktrace", map, allStackTraces)
        val backtrace = appendSection("backtrace", map, allStackTraces)
        appendSection("build id", map, allStackTraces)
        // createNativeError inserts the trimmed first backtrace line at index 0, so it heads the
        // trace.
        val nativeError = createNativeError(backtrace, allStackTraces)
        // The activity frame goes at index 1, after that head frame and before the first section
        // banner.
        allStackTraces.add(
            1, StackTraceElement(
                "com.telsatec.fotosweet.sweetselfieplus.beautycam.OneSweet21Activity",
                "test",
                "NativeCrashActivity",
                50
            )
        );
        nativeError.stackTrace = allStackTraces.toTypedArray()
        return nativeError
    }

    private fun createNativeError(
        backtrace: Array<String>,
        allStackTraces: MutableList<StackTraceElement>
    ): NativeError {
        var stackTrace = ""
        // With no backtrace section the error message is an empty string.
        if (backtrace.isNotEmpty()) {
            stackTrace = backtrace[0]
        }
        val nativeError = NativeError(stackTrace)
        try {
            // Example: "#00 pc 0001 /data/app/libfoo.so (bar)" becomes "libfoo.so (bar)", cut at
            // the first "lib". If "lib" is absent, indexOf gives -1, substring throws and the
            // catch adds the untrimmed line.
            val substring = stackTrace.indexOf("lib")
            stackTrace = stackTrace.substring(substring)
            // Line number -2 marks the frame as a native method when the trace is printed.
            allStackTraces.add(0, StackTraceElement("", stackTrace, "", -2))
        } catch (e: Exception) {
            allStackTraces.add(0, StackTraceElement("", stackTrace, "", -2))
            e.printStackTrace()
        }
        return nativeError
    }

    /**
     * Returns the section's lines, possibly empty, so parseTombstone can reuse the backtrace
     * lines.
     */
    private fun appendSection(
        section: String,
        map: Map<String, String>,
        list: MutableList<StackTraceElement>
    ): Array<String> {
        val lines = extractSection(section, map)
        val length = lines.size
        // For section "signal" with two lines, three frames are added: the banner, then each line.
        if (length > 0) {
            list.add(
                StackTraceElement(
                    "",
                    "|=====================[ $section ]======================|",
                    "",
                    -2
                )
            )
            for (fram in lines) {
                list.add(StackTraceElement("", fram, "", -2))
            }
        }
        return lines
    }

    private fun extractSection(section: String, map: Map<String, String>): Array<String> {
        if (!map.containsKey(section)) {
            // Absent or null sections give an empty array; with size 0 the initializer never runs.
            return Array(0) { "i=$it" }
        }
        val text = map[section] ?: return Array(0) { "i=$it" }
        // Splitting "a\nb\n" gives ["a", "b", ""]; trailing empty entries are dropped, leaving
        // ["a", "b"].
        val lines = text.split("\n".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        return lines
    }

    private fun startCrashActivity(error: NativeError) {
        // Failures while scheduling the launch are printed and swallowed here.
        try {
            MainThreadHelper.runOnMain(ErrorActivityLauncher(error))
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
        }
    }
}
