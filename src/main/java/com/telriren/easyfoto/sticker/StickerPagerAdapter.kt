/*
 * Feeds a ViewPager one StickerPagerFragment per sticker group. getItem builds an empty fragment
 * and instantiateItem hands it its group. setPrimaryItem records the visible fragment and
 * position. getItemPosition returning POSITION_NONE makes notifyDataSetChanged rebuild every page
 * after setGroups.
 */
package com.telriren.easyfoto.sticker

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.zenralor.sweetphoto.bean.StickerGroup

/**
 * 贴纸分组的FragmentStatePagerAdapter
 */
internal class StickerPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

	private var groups: List<StickerGroup>? = null
	var currentFragment: StickerPagerFragment? = null
	/**
	 * Stays -1 until the pager first calls setPrimaryItem.
	 */
	var currentPosition = -1

	fun setGroups(groups: List<StickerGroup>?) {
		this.groups = groups
	}

	fun getGroups(): List<StickerGroup>? {
		return groups
	}

	override fun getCount(): Int {
		return if (groups == null) 0 else groups!!.size
	}

	override fun getItem(position: Int): Fragment {
		return StickerPagerFragment()
	}

	override fun notifyDataSetChanged() {
		super.notifyDataSetChanged()
	}

	override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
		if (`object` != currentFragment) {
			currentFragment = `object` as StickerPagerFragment
		}
		currentPosition = position
		super.setPrimaryItem(container, position, `object`)
	}

	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		// The superclass may return a fragment restored from saved state without calling getItem,
		// so the group is assigned here to cover both cases.
		val fragment = super.instantiateItem(container, position) as StickerPagerFragment
		fragment.setGroup(groups?.get(position))
		return fragment
	}

	override fun getItemPosition(`object`: Any): Int {
		return PagerAdapter.POSITION_NONE
	}

}
