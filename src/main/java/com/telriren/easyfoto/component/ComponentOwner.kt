package com.telriren.easyfoto.component

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Something bound to an activity or a fragment, which then serves as both the view model store
 * and the lifecycle owner. Implementers name the bind calls differently; each name binds the same
 * way.
 */
interface ComponentOwner {
    var storeOwner: ViewModelStoreOwner
    var lifeOwner: LifecycleOwner

    /**
     * The view model of this type in storeOwner's store, so everything bound to the same owner
     * shares it.
     */
    fun <T : AndroidViewModel> getViewModel(clazz: Class<T>): T {
        return ViewModelProvider(storeOwner).get(clazz)
    }

    fun <T : AndroidViewModel> getViewModel2(clazz: Class<T>): T {
        return getViewModel(clazz)
    }

    fun <T : AndroidViewModel> obtainViewModel(clazz: Class<T>): T {
        return getViewModel(clazz)
    }

    /**
     * Runs once both owners are set.
     */
    fun onInitOwner(storeOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) {
    }

    fun bind(storeOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) {
        onInitOwner(storeOwner, lifecycleOwner)
    }

    fun attachToActivity(activity: FragmentActivity) {
        storeOwner = activity
        lifeOwner = activity
        bind(storeOwner, lifeOwner)
    }

    fun attachToFragment(fragment: Fragment) {
        storeOwner = fragment
        lifeOwner = fragment
        bind(storeOwner, lifeOwner)
    }

    fun bindActivity(activity: FragmentActivity) {
        attachToActivity(activity)
    }

    fun bindFragment(fragment: Fragment) {
        attachToFragment(fragment)
    }

    fun bind(activity: FragmentActivity) {
        bindActivity(activity)
    }

    fun bind(fragment: Fragment) {
        bindFragment(fragment)
    }
}
