/*
 * Lets a layer use ViewModels and lifecycle-aware data. Binding to a fragment or an activity
 * stores that one object as both the ViewModel store owner and the lifecycle owner, then calls
 * onInitOwner so subclasses can look up ViewModels and start observing.
 */
package com.telriren.easyfoto.layer

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

import com.telriren.easyfoto.component.ComponentOwner

abstract class ComponentLayer(context: Context) : BaseLayer(context), ComponentOwner {

    open fun onBind() {

    }

    /**
     * Unset until bindFragment or bindActivity runs, so reading it (or lifeOwner) earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var storeOwner: ViewModelStoreOwner


    override lateinit var lifeOwner: LifecycleOwner

    override fun onInitOwner(storeOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) {}

    override fun bindFragment(fragment: Fragment) {
        this.storeOwner = fragment
        this.lifeOwner = fragment
        onInitOwner(storeOwner, lifeOwner)
    }

    override fun bindActivity(activity: FragmentActivity) {
        this.storeOwner = activity
        this.lifeOwner = activity
        onInitOwner(storeOwner, lifeOwner)
    }

    override fun <T : AndroidViewModel> getViewModel(clazz: Class<T>): T {
        return super.getViewModel(clazz)
    }
}
