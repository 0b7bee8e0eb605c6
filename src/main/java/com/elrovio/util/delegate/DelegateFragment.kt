/*
 * Headless fragment that keeps a list of pending delegate processes and passes each activity or
 * permission result to every one of them in insertion order. A process stays queued until its
 * callback returns true, at which point it is dropped.
 */
package com.elrovio.util.delegate

import android.content.Intent
import androidx.fragment.app.Fragment

class DelegateFragment : Fragment() {
    /**
     * Processes waiting for a result; only addProcess appends to this list and only the two result
     * callbacks remove from it.
     */
    private val processes: ArrayList<DelegateProcess> = ArrayList()

    fun addProcess(delegateProcess: DelegateProcess) {
        processes.add(delegateProcess)
        // The process is queued before onExecute, so a request it starts in onExecute already has a
        // handler waiting for the result.
        delegateProcess.onExecute(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Removing through the iterator drops finished processes mid-loop without a
        // ConcurrentModificationException, and every process is still offered the result even
        // after one has claimed it.
        val iterator: MutableIterator<DelegateProcess> = processes.iterator()
        while (iterator.hasNext()) {
            val process: DelegateProcess = iterator.next()
            if (process.onActivityResult(requestCode, resultCode, data)) {
                iterator.remove()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val iterator: MutableIterator<DelegateProcess> = processes.iterator()
        while (iterator.hasNext()) {
            val process: DelegateProcess = iterator.next()
            if (process.handlePermissionsResult(requestCode, permissions, grantResults)) {
                iterator.remove()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
