/*
 * Main-thread Runnable that starts OneSweet21Activity in a new task, carrying the NativeError as a
 * serializable extra.
 */
package com.telsatec.fotosweet.sweetselfieplus.beautycam

import android.app.Application
import android.content.Intent
import com.renvozo.global.billing.util.AppContext

internal class ErrorActivityLauncher(private val error: NativeError) : Runnable {

    override fun run() {
        val application: Application = AppContext.getApplication()
        val intent = Intent(AppContext.getApplication(), OneSweet21Activity::class.java)
        intent.putExtra(OneSweet21Activity.ERROR_EXTRA_KEY, error)
        // NEW_TASK is needed because the start comes from the Application context, not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(intent)
    }
}
