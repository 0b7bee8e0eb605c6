/*
 * Attaches one tagged delegate fragment to an activity and hands processes to it. Construction
 * finds or creates the fragment, and execute queues each process on it inside
 * MainThreadHelper.runOnMain.
 */
package com.elrovio.util.delegate

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.elrovio.util.MainThreadHelper
import java.lang.ref.WeakReference

class ProcessHandler(private val activity: FragmentActivity) {

    private val tag = "IProcessHandle"
    private var fragmentRef: WeakReference<DelegateFragment>?

    init {
        fragmentRef = obtainDelegateFragment(activity.supportFragmentManager)
    }

    private fun obtainDelegateFragment(manager: FragmentManager): WeakReference<DelegateFragment> {
        var fragment: DelegateFragment? = manager.findFragmentByTag(tag) as DelegateFragment?
        if (fragment == null) {
            fragment = DelegateFragment()
            // Committing now makes the fragment findable at once, so a later handler on the same
            // activity reuses it.
            manager.beginTransaction().add(fragment, tag).commitNowAllowingStateLoss()
        }
        return WeakReference(fragment)
    }

    fun execute(delegateProcess: DelegateProcess) {
        MainThreadHelper.runOnMain {
            // If the fragment has been garbage collected, the process is dropped without notice.
            fragmentRef?.get()?.addProcess(delegateProcess)
        }
    }


}
