/*
 * Supplies one pager page per doodle category. getItem always builds an empty DoodlePagerFragment,
 * and instantiateItem assigns that position's category afterwards.
 */
package com.telriren.easyfoto.doodle

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.zenralor.sweetphoto.bean.DoodleCategory

class DoodlePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    /**
     * A null list yields zero pages.
     */
    var items: List<DoodleCategory>? = null

    override fun getCount(): Int {
        return items?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {

        return DoodlePagerFragment()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as DoodlePagerFragment
        // Assigned on every instantiation, so a fragment returned by the framework rather than
        // newly built by getItem still gets current data.
        fragment.doodleCategory = items?.get(position)
        return fragment
    }

    // Pages are always recreated when the data set changes.
    override fun getItemPosition(any: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
