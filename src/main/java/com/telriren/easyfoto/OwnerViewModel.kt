/*
 * Base view model that takes its store owner and lifecycle owner from a fragment or activity and
 * then hands both to the two-owner bind hook for subclasses.
 */
package com.telriren.easyfoto

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.telriren.easyfoto.component.ComponentOwner

open class OwnerViewModel(application: Application) : AndroidViewModel(application), ComponentOwner {

    /**
     * lateinit: reading either owner before a bind call throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var storeOwner: ViewModelStoreOwner
    override lateinit var lifeOwner: LifecycleOwner

    override fun <T : AndroidViewModel> getViewModel(clazz: Class<T>): T {
        return super.getViewModel(clazz)
    }

    /**
     * The fragment serves as both owners; the activity overload below does the same.
     */
    override fun bind(fragment: Fragment) {
        storeOwner = fragment
        lifeOwner = fragment
        bind(storeOwner, lifeOwner)
    }

    override fun bind(activity: FragmentActivity) {
        storeOwner = activity
        lifeOwner = activity
        bind(storeOwner, lifeOwner)
    }

    // Called once both owners are set; subclasses hook in here.
    override fun bind(storeOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) {
    }
}
