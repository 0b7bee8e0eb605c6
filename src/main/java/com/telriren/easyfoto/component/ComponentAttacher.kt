/*
 * Keeps the view-model store owner and the lifecycle owner for a component, fills both from an
 * activity or a fragment, then calls the onInitOwner hook, which is empty here.
 */
package com.telriren.easyfoto.component

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

class ComponentAttacher : ComponentOwner {
    override lateinit var storeOwner: ViewModelStoreOwner
    override lateinit var lifeOwner: LifecycleOwner


    override fun <T : AndroidViewModel> obtainViewModel(clazz: Class<T>): T {
        return super.obtainViewModel(clazz)
    }

    /**
     * Both fields are set before onInitOwner runs. Reading storeOwner or lifeOwner before an
     * attach call throws UninitializedPropertyAccessException.
     */
    override fun attachToActivity(activity: FragmentActivity) {
        this.storeOwner = activity
        this.lifeOwner = activity
        onInitOwner(storeOwner, lifeOwner)
    }


    override fun attachToFragment(fragment: Fragment) {
        this.storeOwner = fragment
        this.lifeOwner = fragment
        onInitOwner(storeOwner, lifeOwner)
    }

    override fun onInitOwner(storeOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) {
    }

}
