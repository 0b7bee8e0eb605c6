/*
 * Adds fragments to a host activity's container and later removes them by class. Each show
 * overload weakly remembers the host activity under the fragment class's simple name, which is
 * also the transaction tag. The remove method reads that entry back to reach the activity's
 * fragment manager and find the fragment by the same tag, so show must come first for a removal to
 * happen.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import java.lang.ref.WeakReference
import java.util.HashMap
import kotlin.LazyThreadSafetyMode

class FragmentBuilder {

    fun <T: Fragment> show(container: View, fragmentClass: Class<T>): T? {
        return try {

            // This entry is recorded before anything can fail, so it stays even when instantiation
            // or the commit throws and null is returned. Showing the same class again replaces the
            // earlier activity.
            hashMap[fragmentClass.simpleName] = WeakReference(container.context as FragmentActivity)

            // newInstance needs an accessible no-argument constructor; otherwise the exception
            // makes this call return null.
            val fragment = fragmentClass.newInstance()
            (container.context as FragmentActivity).supportFragmentManager
                .beginTransaction()
                .add(container.id, fragment as Fragment, fragmentClass.simpleName)
                .setCustomAnimations(R.anim.beauty_bottom_menu_up, R.anim.beauty_bottom_menu_down)
                .show(fragment)
                .commitNowAllowingStateLoss()
            // The transaction has already run synchronously here, so the fragment has been added
            // when it is returned.
            fragment
        } catch (e: Exception) {
            // Any failure, such as a context that is not a FragmentActivity, yields null instead
            // of propagating.
            null
        }
    }

    fun <T: Fragment> show(container: View, fragmentClass: Class<T>, params: Bundle): T? {
        return try {
            hashMap[fragmentClass.simpleName] = WeakReference(container.context as FragmentActivity)

            val fragment = fragmentClass.newInstance()
            // The arguments are set before the transaction, so they are in place when the manager
            // creates the fragment.
            fragment.arguments = params
            (container.context as FragmentActivity).supportFragmentManager
                .beginTransaction()
                .add(container.id, fragment as Fragment, fragmentClass.simpleName)
                .setCustomAnimations(R.anim.beauty_bottom_menu_up, R.anim.beauty_bottom_menu_down)
                .show(fragment)
                .commitNowAllowingStateLoss()
            fragment
        } catch (e: Exception) {
            null
        }
    }

    fun <T: Fragment> show(ctx: FragmentActivity, containerId: Int, fragmentClass: Class<T>): T? {
        return try {
            // This works like the view-based overloads, but the container is an id on an
            // explicitly given activity.
            hashMap[fragmentClass.simpleName] = WeakReference(ctx)

            val fragment = fragmentClass.newInstance()
            ctx.supportFragmentManager
                .beginTransaction()
                .add(containerId, fragment as Fragment, fragmentClass.simpleName)
                .setCustomAnimations(R.anim.beauty_bottom_menu_up, R.anim.beauty_bottom_menu_down)
                .show(fragment)
                .commitNowAllowingStateLoss()
            fragment
        } catch (e: Exception) {
            null
        }
    }

    fun <T: Fragment> remove(fragmentClass: Class<T>): Boolean {
        val reference = hashMap[fragmentClass.simpleName]
        val activity = reference?.get()
        var removed = false
        // If the weak reference was cleared or the activity is finishing, the transaction is
        // skipped and false is returned.
        if (activity != null && !activity.isFinishing) {
            val fragment = activity.supportFragmentManager.findFragmentByTag(fragmentClass.simpleName)
            if (fragment != null) {
                activity.supportFragmentManager
                    .beginTransaction()
                    .setCustomAnimations(R.anim.beauty_bottom_menu_up, R.anim.beauty_bottom_menu_down)
                    .remove(fragment)
                    .commitNowAllowingStateLoss()
                removed = true
            }
        }
        // The entry is dropped in every case, so a second remove for the same class returns false
        // until show runs again.
        hashMap.remove(fragmentClass.simpleName)
        return removed
    }

    companion object {

        private const val TAG = "FragmentBuilder"

        /**
         * The instance is created once, on first access, under a lock.
         */
        val instance: FragmentBuilder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FragmentBuilder() }
    }

    // Hosting activity of each shown fragment, keyed by the fragment class's simple name
    private val hashMap = HashMap<String, WeakReference<FragmentActivity>>(8)
}
