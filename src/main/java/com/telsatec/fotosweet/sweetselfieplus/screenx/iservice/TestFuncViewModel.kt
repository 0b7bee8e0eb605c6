package com.telsatec.fotosweet.sweetselfieplus.screenx.iservice

import android.app.Application
import android.os.Debug
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elrovio.beautyfilter.NoStickLiveData
import com.renvozo.global.billing.callback.ProgressListener
import com.telriren.transition.pro.GmsManager
import java.io.File

/**
 * Work behind the test menu: consuming the test purchases, writing a heap dump, and the tap
 * countdown that toggles the crash-debug switch.
 */
class TestFuncViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {
    private val consumeResult = MutableLiveData<Int>()
    private val dumpProgress = MutableLiveData<Boolean>()
    private val crashDebugCountdown = NoStickLiveData<Int>()
    private var crashDebugTapsLeft = CRASH_DEBUG_TAPS

    fun consumeResult(): LiveData<Int> = consumeResult

    fun dumpProgress(): LiveData<Boolean> = dumpProgress

    fun crashDebugCountdown(): NoStickLiveData<Int> = crashDebugCountdown

    /**
     * Consumes every purchase the store lists as owned; 0 when done, -1 when the store could not
     * list them.
     */
    fun consume() {
        GmsManager.instance.consume(object : ProgressListener {
            override fun onProgress(progress: Int) {
                consumeResult.postValue(if (progress == 0) 0 else -1)
            }
        })
    }

    /**
     * Writes a heap dump of the app into its files folder, off the main thread.
     */
    fun createDump() {
        dumpProgress.value = true
        Thread({
            try {
                val file = File(getApplication<Application>().filesDir, "dump_${System.currentTimeMillis()}.hprof")
                Debug.dumpHprofData(file.absolutePath)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            dumpProgress.postValue(false)
        }, "TestFunc-dump").start()
    }

    /**
     * Counts a tap on the crash-debug label: after five taps the countdown reaches 0 (and starts
     * again).
     */
    fun countCrashDebugClick() {
        crashDebugTapsLeft--
        crashDebugCountdown.value = crashDebugTapsLeft
        if (crashDebugTapsLeft <= 0) {
            crashDebugTapsLeft = CRASH_DEBUG_TAPS
        }
    }

    companion object {
        private const val CRASH_DEBUG_TAPS = 5
    }
}
