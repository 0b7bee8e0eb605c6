/*
 * Shows or removes the filter manager fragment inside this cover's frame layout, driven by the
 * open-manager event of an activity-scoped view model. The fragment's back button sets that event
 * to false, so closing goes through the same observer that hides it.
 */
package com.telriren.twocamera.onefoto.cover

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.CoverCameraFilterManageBinding
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.CameraFilterViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.FilterManagerFragment
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.FragmentBuilder

class CameraFilterManageCover : AbsCover<CoverCameraFilterManageBinding>() {
    /**
     * Non-null only while the fragment is shown, so repeated true or false events do nothing.
     */
    private var currentFragment: FilterManagerFragment? = null

    /**
     * Scoped to the activity, so anything holding the same activity gets this instance.
     */
    private val cameraFilterViewModel: CameraFilterViewModel by lazy {
        ViewModelProvider(container.mActivity).get(CameraFilterViewModel::class.java)
    }

    private fun hideFilterManage() {
        if (currentFragment != null) {
            FragmentBuilder.instance.remove(FilterManagerFragment::class.java)
            currentFragment = null
        }
    }

    private fun showFilterManage() {
        if (currentFragment == null) {
            currentFragment = FragmentBuilder.instance
                .show(mViewBinding.flFilterManage, FilterManagerFragment::class.java)
            currentFragment?.onBackBtnClick = {
                cameraFilterViewModel.openManagerEvent.value = false
            }
        }
    }

    override fun initData() {
        // The activity is the lifecycle owner, so updates stop with the activity, not with this
        // cover.
        cameraFilterViewModel.openManagerEvent.observe(container.mActivity, Observer { show ->
            if (show) {
                showFilterManage()
            } else {
                hideFilterManage()
            }
        })
    }

    override fun initView() {
    }

    override fun getLayoutId() = R.layout.cover_camera_filter_manage


}
