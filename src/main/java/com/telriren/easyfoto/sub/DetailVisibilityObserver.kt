/*
 * Opens or closes the filter manager panel inside the owner fragment's detail container as an
 * observed Boolean changes, and logs an analytics event on each open. A null value is ignored.
 */
package com.telriren.easyfoto.sub

import androidx.lifecycle.Observer
import com.elrovio.statistics.AnalyticsAgent2
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.FilterManagerFragment
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.FragmentBuilder

internal class DetailVisibilityObserver(val owner: StudioBeautyFilterFragment) :
    Observer<Boolean?> {
    override fun onChanged(show: Boolean?) {
        show?.let {
            if (it) {
                owner.managerFragment = FragmentBuilder.instance
                        .show(owner.mViewBinding.detailContainer, FilterManagerFragment::class.java)
                owner.managerFragment?.let {
                    // Pressing back in the panel sets the owner's skipExposure flag to false
                    // through ResetSkipExposureAction.
                    it.onBackBtnClick = ResetSkipExposureAction(this)
                }
                AnalyticsAgent2.logEventWithParam(
                    "filter_manage_enter",
                    "来源", "人像美颜"
                )
            } else {
                // The view model is told about the close before the panel fragment is removed.
                owner.filterViewModel.onFilterManagerClosed()
                FragmentBuilder.instance.remove(FilterManagerFragment::class.java)
            }
        }
    }
}
