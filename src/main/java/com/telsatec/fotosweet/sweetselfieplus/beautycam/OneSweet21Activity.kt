/*
 * Activity with no content that throws the NativeError from its launching Intent, turning a native
 * crash into an uncaught Java error on the main thread.
 */
package com.telsatec.fotosweet.sweetselfieplus.beautycam

import android.app.Activity
import android.os.Bundle

class OneSweet21Activity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Guards onResume so the error is thrown only on this instance's first resume.
     */
    private var reported = false
    override fun onResume() {
        super.onResume()
        if (reported) {
            return
        } else {
            reported = true
        }
        // 只抛出一次通过 Intent 传入的 NativeError
        val error = intent.getSerializableExtra(ERROR_EXTRA_KEY)
        if (error is NativeError) {
            throw error
        }
    }

    companion object {
        const val ERROR_EXTRA_KEY = "KEY_ERROR"
    }
}
