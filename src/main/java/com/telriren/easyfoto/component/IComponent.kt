package com.telriren.easyfoto.component

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * A view component bound to the screen's activity or fragment through init.
 */
interface IComponent : ComponentOwner {
    fun init(activity: FragmentActivity) {
        attachToActivity(activity)
    }

    fun init(fragment: Fragment) {
        attachToFragment(fragment)
    }
}
