/*
 * Supplies the three pages of the filter pager: position 0 holds the collection filters, 1 the
 * recommended filters and 2 the normal filters.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FilterPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        // Must stay in step with createFragment, whose else branch serves every position past 1.
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                CollectionFilterFragment()
            }
            1 -> {
                RecommendFilterFragment()
            }
            else -> {
                NormalFilterFragment()
            }
        }
    }


}
