/*
 * Base FrameLayout for self-contained components. Either init overload stores the given activity
 * or fragment as both the ViewModel store owner and the lifecycle owner, then calls onInitOwner so
 * subclasses can bind ViewModels and observers. Init must run before either lateinit owner is
 * read.
 */
package com.telriren.easyfoto.component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

open class ComponentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr), IComponent {
    override lateinit var storeOwner: ViewModelStoreOwner
    override lateinit var lifeOwner: LifecycleOwner
    override fun init(activity: FragmentActivity) {
        storeOwner = activity
        lifeOwner = activity
        onInitOwner(storeOwner, lifeOwner)
    }

    override fun init(fragment: Fragment) {
        storeOwner = fragment
        lifeOwner = fragment
        onInitOwner(storeOwner, lifeOwner)
    }

    /**
     * Empty hook that subclasses override, calling super first.
     */
    override fun onInitOwner(storeOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) {

    }
}
