/*
 * Base for a unit of work run through the delegate fragment: onExecute starts it, and result
 * callbacks return true once it is finished.
 */
package com.elrovio.util.delegate

import android.content.Intent

abstract class DelegateProcess {

    abstract fun onExecute(delegateFragment: DelegateFragment)

    abstract fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    fun handlePermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        return false
    }

}
