/*
 * Hosts the effect tab strip of the camera's bottom panel, and swaps in a child panel for the
 * chosen tab plus an optional floating "suspend" panel through the child fragment manager. A tab
 * click or an effectFunctionChangeEvent from EffectFunctionViewModel selects a tab. showEffect
 * then hides the current child before adding or showing the next, and checkSuspend picks which
 * suspend panel to request back through the same view model, which showSuspend places. Other
 * activity-scoped view models shape the strip: camera ratio recolours it, filter and makeup events
 * slide or fade it, and the bottom height sets its margins. onCreateView must run before initView,
 * because fm and mViewBinding are assigned there.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.EffectFragmentBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper
import com.elrovio.camera.support.FilterStates
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.AppTools
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.ViewUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.StudioConfig
import com.telriren.twocamera.onefoto.cover.CameraCaptureViewModel
import com.telriren.twocamera.onefoto.cover.CameraConfigViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionFragment
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArGroupViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.beauty.BeautyFaceViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.beauty.BeautyFragment
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.CameraFilterViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.CameraNewFilterFragment
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.look.LookMaterialRepository
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.look.LookViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupConfig
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupMaterialRepository
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.suspend.EffectSuspendFunction

/**
 * The tab strip lives in rv, child panels go into fl_effect_bottom and suspend panels go into
 * fl_suspend_content.
 */
class EffectFragment : BottomFunctionFragment() {
    /**
     * Each view model is fetched lazily from the host activity's store, so it is shared with any
     * other fragment of that activity that asks for the same class; the first access casts
     * fragmentActivity to BaseActivity.
     */
    val mBottomFunctionViewModel: BottomFunctionViewModel by lazy {
        ViewModelProviders.of(fragmentActivity as BaseActivity).get(BottomFunctionViewModel::class.java)
    }

    val mEffectFunctionViewModel: EffectFunctionViewModel by lazy {
        ViewModelProviders.of(fragmentActivity as BaseActivity).get(EffectFunctionViewModel::class.java)
    }

    val mCameraConfigViewModel: CameraConfigViewModel by lazy {
        ViewModelProviders.of(fragmentActivity as BaseActivity).get(CameraConfigViewModel::class.java)
    }


    val arViewModel: ArGroupViewModel by lazy {
        ViewModelProviders.of(fragmentActivity as BaseActivity).get(ArGroupViewModel::class.java)
    }

    val mBeautyViewModel by lazy {
        ViewModelProviders.of(fragmentActivity as BaseActivity).get(BeautyFaceViewModel::class.java)
    }

    val lookViewModel by lazy {
        ViewModelProviders.of(fragmentActivity as BaseActivity).get(LookViewModel::class.java)
    }

    val makeupViewModel by lazy {
        ViewModelProviders.of(fragmentActivity as BaseActivity).get(MakeupViewModel::class.java)
    }

    val filterViewModel by lazy {
        ViewModelProviders.of(fragmentActivity as BaseActivity).get(CameraFilterViewModel::class.java)
    }

    val cameraCaptureViewModel by lazy {
        ViewModelProviders.of(fragmentActivity as BaseActivity).get(CameraCaptureViewModel::class.java)
    }

    /**
     * Same class as filterViewModel, so both properties resolve to one instance in the activity's
     * store.
     */
    val cameraFilterViewModel by lazy {
        ViewModelProviders.of(fragmentActivity as BaseActivity).get(CameraFilterViewModel::class.java)
    }

    /**
     * Whether rv is currently faded out for a selected makeup group; setFilterListTestFlag
     * compares against it to skip repeat calls.
     */
    private var filterListTest = false
    /**
     * Last hidden state passed to hideTab or taken from hideTabEvent, so the slide only runs on a
     * real change.
     */
    private var hideTabState = false
    /**
     * Guards showCollectionTips against repeated show or hide requests.
     */
    private var isShowFilterCollection = false
    /**
     * Read once when the fragment is created; when true, entering and leaving the filter panel
     * slides rv in showEffect instead of hideTab moving it.
     */
    private var isFilterCategoryShow = AbTestHelper.isFilterAEnabled()

    /**
     * Clears the shown-item sets only when the fragment still reports itself not visible, so both
     * lists start empty the next time their panels appear.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        if (!isSupportVisible()) {
            lookViewModel.shownItems.clear()
            filterViewModel.shownItems.clear()
        }
    }

    /**
     * Whether the makeup tips bubble is currently shown or animating in.
     */
    private var showMakeupGuide = false

    /**
     * Adapter of rv, assigned in initView; methods that touch it must not run before the view is
     * created.
     */
    lateinit var mAdapter: EffectColorView

    lateinit var mViewBinding: EffectFragmentBinding

    /**
     * childFragmentManager, set in onCreateView; every child panel and suspend panel transaction
     * goes through it.
     */
    lateinit var fm: FragmentManager

    /**
     * Tab whose panel is shown now; showEffect reads it to know whether the filter panel is being
     * left.
     */
    var currentEffectFunction: EffectFunction? = null
    var suspendFunction: EffectSuspendFunction? = null

    /**
     * Panel currently in fl_effect_bottom, and below it the one in fl_suspend_content; null means
     * none is shown.
     */
    var mCurrentSubFragment: BottomFunctionFragment? = null
    var mCurrentSuspendFragment: BottomFunctionFragment? = null

    fun isFilterCategoryShowed(): Boolean {
        return isFilterCategoryShow
    }

    fun setFilterCategoryShow(filterCategoryShow: Boolean) {
        isFilterCategoryShow = filterCategoryShow
    }


    fun isFilterListTest(): Boolean {
        return filterListTest
    }


    /**
     * Sets the flag without animating, unlike setFilterListTestFlag.
     */
    fun setFilterListTest(testFlag: Boolean) {
        this.filterListTest = testFlag
    }

    /**
     * Returns early when the flag is unchanged. Cancels any running fade, then fades rv out at
     * once, or back in after a 150 ms delay, both over 200 ms.
     */
    fun setFilterListTestFlag(testFlag: Boolean) {
        if (filterListTest == testFlag) return
        filterListTest = testFlag
        mViewBinding.rv.animate().cancel()
        if (filterListTest) {
            mViewBinding.rv.animate().setStartDelay(0).alpha(0f).setDuration(200).start()
        } else {
            mViewBinding.rv.animate().setDuration(200).alpha(1f).setStartDelay(150).start()
        }
    }

    //美妆引导
    fun isShowMakeupGuide(): Boolean {
        return showMakeupGuide
    }

    /**
     * Sets the flag only, so a later showMakeupGuide call with the same value returns early and
     * does not animate.
     */
    fun setMakeupGuideFlag(flag: Boolean) {
        this.showMakeupGuide = flag
    }

    /**
     * Repeat values return early. On show, the bubble scales up from 0 with its pivot at bottom
     * centre. After 3000 ms, showMakeupGuideEvent is set to false, whose observer calls back here
     * to shrink it, and the makeup tab item is refreshed.
     */
    fun showMakeupGuide(show: Boolean) {
        if (showMakeupGuide == show) return
        showMakeupGuide = show
        mViewBinding.llMakeupTips.animate().cancel()
        if (showMakeupGuide) {
            mViewBinding.llMakeupTips.alpha = 0f
            mViewBinding.llMakeupTips.pivotY = mViewBinding.llMakeupTips.height.toFloat()
            mViewBinding.llMakeupTips.pivotX = mViewBinding.llMakeupTips.width / 2f
            mViewBinding.llMakeupTips.scaleX = 0f
            mViewBinding.llMakeupTips.scaleY = 0f
            mViewBinding.llMakeupTips.animate().alpha(1f).setDuration(200).scaleX(1f).scaleY(1f)
                .start()
            mViewBinding.llMakeupTips.postDelayed({
                makeupViewModel.showMakeupGuideEvent.value = false
                mAdapter.refreshItem(EffectFunction.Makeup)
            }, 3000)
        } else {
            mViewBinding.llMakeupTips.animate().alpha(0f).setDuration(200).scaleX(0f).scaleY(0f)
                .start()
        }


    }

    /**
     * Runs the outgoing panel's animateOutCompat and hides it with the suspend animations,
     * committed synchronously. 300 ms later it calls animateOutLegacy unless the activity is
     * finishing. The panel is kept in a local so the delayed call still reaches it after the
     * fields are cleared.
     */
    private fun hideAllSuspend() {
        if (mCurrentSuspendFragment != null) {
            val hidingFragment = mCurrentSuspendFragment!!
            hidingFragment.animateOutCompat()
            fm.beginTransaction()
                .setCustomAnimations(
                    R.anim.beauty_effect_suspend_up,
                    R.anim.beauty_effect_suspend_down
                ).hide(mCurrentSuspendFragment!!).commitNowAllowingStateLoss()

            MainThreadHelper.postDelayedToMain(
                {
                    if (!AppTools.isContextFinishing(fragmentActivity)) {
                        hidingFragment.animateOutLegacy()
                    }
                },
                300L
            )
            mCurrentSuspendFragment = null
            suspendFunction = null
        }
    }

    /**
     * Switches the child panel in two stages. A shown panel is hidden inside its runOnHide
     * callback, and only then does the runnable find or create the next panel and show it inside
     * runOnShow. A null nextFunction only hides. isFilterIn is captured before anything changes,
     * so it tells whether the filter panel is the one being left.
     */
    private fun showEffect(nextFunction: EffectFunction?) {
        val isFilterIn = currentEffectFunction == EffectFunction.Filter

        val runnable = Runnable {
            val function = nextFunction ?: return@Runnable
            // Reuses a fragment already registered under the tab's tag, so a panel is added once
            // and later only shown again.
            mCurrentSubFragment = this.createOrFind(function.tag, function.getTargetFgClass())
            if (mCurrentSubFragment == null) {
                return@Runnable
            }
            currentEffectFunction = function
            mCurrentSubFragment!!.runOnShow {
                mEffectFunctionViewModel.addSpm(mCurrentSubFragment!!, function)
                val fragment = mCurrentSubFragment!!
                // A fragment found by tag is already added and is just shown; a new one is added
                // into fl_effect_bottom under the tab's tag, so createOrFind finds it next time.
                if (fragment.isAdded) {
                    fm.beginTransaction().show(fragment).commitNowAllowingStateLoss()
                } else {
                    fm.beginTransaction()
                        .add(R.id.fl_effect_bottom, fragment, function.tag)
                        .commitNowAllowingStateLoss()
                }

                // Entering the filter panel with the category layout slides rv left by slideOffset
                // while fading it, and FilterSlideListener hides it at the end. setListener(null)
                // first drops any listener left on rv's shared animator.
                if (isFilterCategoryShowed() && function == EffectFunction.Filter) {
                    mViewBinding.rv.animate().setListener(null).cancel()
                    mViewBinding.rv.animate().translationX(-CameraNewFilterFragment.slideOffset).alpha(0f).setDuration(150)
                        .setStartDelay(0).setListener(FilterSlideListener()).start()
                }
                // Leaving the filter panel makes rv visible again and slides it back to 0. Any
                // translation or fade left on the incoming panel's view is undone over the same
                // 150 ms.
                if (isFilterCategoryShowed() && isFilterIn) {
                    mViewBinding.rv.animate().setListener(null).cancel()
                    ViewUtils2.show(mViewBinding.rv)
                    mViewBinding.rv.animate().translationX(0f).alpha(1f).setDuration(150)
                        .setStartDelay(0).start()

                    mCurrentSubFragment?.view?.animate()?.translationX(0f)?.setDuration(150)
                        ?.alpha(1f)
                        ?.start()
                }
            }

        }

        // With a panel showing, the runnable is chained after that panel hides, so the next panel
        // is shown only after the current one is gone.
        if (mCurrentSubFragment != null) {
            /**
             * 到滤镜页时添加转场动画
             *
             */
            if (isFilterCategoryShow && nextFunction == EffectFunction.Filter) {
                // The outgoing panel and rv slide left and fade together over 150 ms, and rv is
                // hidden once its own animation ends.
                mCurrentSubFragment?.view?.animate()?.translationX(-CameraNewFilterFragment.slideOffset)?.setDuration(150)
                    ?.alpha(0f)?.start()
                mViewBinding.rv.animate().setListener(null).cancel()
                mViewBinding.rv.animate().translationX(-CameraNewFilterFragment.slideOffset).alpha(0f).setDuration(150)
                    .setStartDelay(0).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            super.onAnimationEnd(animation)
                            ViewUtils2.hide(mViewBinding.rv)
                        }
                    }).start()
            }
            // Both fields are cleared before the runnable runs, so if the next panel cannot be
            // created, both stay null.
            mCurrentSubFragment!!.runOnHide {
                fm.beginTransaction().hide(mCurrentSubFragment!!).commitNowAllowingStateLoss()
                mCurrentSubFragment = null
                currentEffectFunction = null
                runnable.run()
            }
        } else {
            runnable.run()
        }
    }

    /**
     * Skips repeat states. Slides rv left by the screen's shorter side, or back to 0, over 200 ms.
     * setTabHidden is forwarded only while hideTabEvent is enabled.
     */
    private fun hideTab(hide: Boolean) {
        if (hide == hideTabState) {
            return
        }
        hideTabState = hide
        if (cameraFilterViewModel.hideTabEvent.isEnabled)
        {
            cameraFilterViewModel.setTabHidden(hideTabState)
        }
        if (hideTabState) {
            mViewBinding.rv.animate().cancel()
            mViewBinding.rv.animate()
                .translationX(-DeviceUtils.getScreenMinSide().toFloat())
                .setDuration(200).setStartDelay(0).start()
        } else {
            mViewBinding.rv.animate().cancel()
            mViewBinding.rv.animate().translationX(0f).setDuration(200).setStartDelay(0)
                .start()
        }
    }


    /**
     * Builds the tab strip from every EffectFunction value as selectable items and wires all
     * observers; needs mViewBinding from onCreateView.
     */
    private fun initView() {
        mAdapter = EffectColorView(context)
        mAdapter.setItems(
            AdapterDataBuilder.create().addSelectable(EffectFunction.values().toList(), EffectTabViewHolder::class.java).build()
        )
        mViewBinding.rv.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mViewBinding.rv.adapter = mAdapter
        // Item animation durations are zeroed so selection changes redraw without move, add or
        // remove animations.
        mViewBinding.rv.itemAnimator?.let {
            it.moveDuration = 0
            it.removeDuration = 0
            it.addDuration = 0
        }
        // Integer division: a shorter side of 1080 px gives 2 and margins of 14 px, while anything
        // under 375 px gives 0 and no margin.
        val scaleRatio = (DeviceUtils.getScreenMinSide()) / 375
        val layoutParams =
            mViewBinding.rv.layoutParams as RelativeLayout.LayoutParams
        val margin = 7 * scaleRatio
        layoutParams.leftMargin = margin
        layoutParams.rightMargin = margin

        // Clicks are ignored while makeup is applying, and clicking the selected tab does nothing.
        // A new tab notifies the look and filter view models, selects the tab, asks
        // EffectFunctionViewModel to show it, re-checks the suspend panel and logs the choice.
        mAdapter.setItemClickListener(
            EffectFunction::class.java,
            object : BaseRecyclerViewAdapter.ItemClickListener<EffectFunction> {
                override fun onItemClick(position: Int, item: EffectFunction?): Boolean {

                    if (makeupViewModel.isApplying()) return false

                    if (item != mAdapter.selectedData) {
                        lookViewModel.onEffectTabChanged()
                        cameraFilterViewModel.onEffectTabChanged()
                        mAdapter.selectByData(item)
                        // This path does not call showEffect directly; panels switch in the
                        // effectFunctionChangeEvent observer.
                        mEffectFunctionViewModel.show(item)
                        checkSuspend(item)
                        logFunctionAppr(item)
                    }
                    return false
                }
            })

        // Resizes leftFrame and the margins to the bottom height and may queue the makeup tips;
        // see BottomSizeObserver.
        mBottomFunctionViewModel.itemLiveData.observe(viewLifecycleOwner, BottomSizeObserver())

        // Switching to Makeup while it is still flagged new clears the flag, refreshes its tab and
        // hides the guide. Then the child panel is switched and the suspend panel re-checked, in
        // that order.
        mEffectFunctionViewModel.effectFunctionChangeEvent.observe(
            viewLifecycleOwner,
            Observer { nextFunction ->
                mAdapter.selectByData(nextFunction)
                if (nextFunction == EffectFunction.Makeup && MakeupViewModel.isMakeupNew()) {
                    MakeupConfig.setMakeupNew(false)
                    mAdapter.refreshItem(EffectFunction.Makeup)
                    makeupViewModel.showMakeupGuideEvent.value = false
                }
                showEffect(nextFunction)
                checkSuspend(nextFunction)
            }
        )

        //显示美妆引导
        makeupViewModel.showMakeupGuideEvent.observe(viewLifecycleOwner, Observer {
            it?.let {
                showMakeupGuide(it)
            }
        })

        // Observed on hostLifecycleOwner rather than the view's owner; a selected makeup group
        // fades rv out, and a null group fades it back in.
        makeupViewModel.selectedGroupEvent.observe(hostLifecycleOwner(), Observer {
            setFilterListTestFlag(it != null);
        })

        // Suspend requests sent by checkSuspend return through the view model and land in
        // showSuspend.
        mEffectFunctionViewModel.effectSuspendFunctionChangeEvent.observe(
            viewLifecycleOwner,
            Observer { nextFunction ->
                showSuspend(nextFunction)
            })

        // A ratio value of 3 unhighlights the items, sets leftFrame to 153 shl 24 (black at alpha
        // 153) and sets the divider to white at alpha 0x1A. Any other value, including null, uses
        // opaque white (-1) and a divider of 268435456 (black at alpha 0x10).
        mCameraConfigViewModel.cameraRatioEvent.observe(viewLifecycleOwner, Observer {
            if (it != null && it == 3) {
                mAdapter.updateHighlighted(false)
                mViewBinding.leftFrame.setBackgroundColor(153 shl 24)
                mViewBinding.divider.setBackgroundColor(0x1AFFFFFF)
            } else {
                mAdapter.updateHighlighted(true)
                mViewBinding.leftFrame.setBackgroundColor(-1)
                mViewBinding.divider.setBackgroundColor(268435456)
            }
        })

        // With the category layout, a false value calls showLast, and the state is only recorded
        // and forwarded, because the filter transitions in showEffect move rv. Without that
        // layout, hideTab slides rv.
        cameraFilterViewModel.hideTabEvent.observe(viewLifecycleOwner, Observer {
            it?.let {
                if (isFilterCategoryShowed()) {
                    if (!it){
                        mEffectFunctionViewModel.showLast()
                    }

                    if (hideTabState != it) {
                        hideTabState = it
                        if (cameraFilterViewModel.hideTabEvent.isEnabled)
                        {
                            cameraFilterViewModel.setTabHidden(hideTabState)
                        }
                    }
                } else {
                    hideTab(it)
                }
            }
        })

        cameraFilterViewModel.showCollectTipEvent.observe(viewLifecycleOwner, Observer {
            it?.let { showCollectionTips(it) }
        })

        // Starts loading look and makeup materials each time the view is created.
        LookMaterialRepository.loadData()
        MakeupMaterialRepository.loadData()
    }


    /**
     * fm and mViewBinding are assigned here, before initView uses them from onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.fm = childFragmentManager
        mViewBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_effect,
            container,
            false
        )
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Besides the base exit, tells makeup it is about to hide and clears its selected group.
     */
    override fun animateOutCompat() {
        super.animateOutCompat()
        makeupViewModel.onBeforeHide()
        makeupViewModel.selectGroup(null)
    }

    /**
     * Chooses the suspend panel for a tab and sends it through
     * EffectFunctionViewModel.showSuspend; null means none. With an AR material selected, only
     * Filter and Beauty can get a panel. Otherwise Look, Beauty and Filter can, and Makeup never
     * does.
     */
    private fun checkSuspend(effectFunction: EffectFunction?) {

        if (arViewModel.hasSelectedMaterial()) {
            when (effectFunction) {
                EffectFunction.Filter -> {
                    // No filter, filterId 0 or a special filter gives no panel; any other filter
                    // shows the Filter suspend panel.
                    if (cameraFilterViewModel.selectedFilter.value == null
                        || cameraFilterViewModel.selectedFilter.value!!.filterId == 0
                        || FilterStates.isSpecialFilter(cameraFilterViewModel.selectedFilter.value!!)
                    ) {
                        mEffectFunctionViewModel.showSuspend(null)
                    } else {
                        mEffectFunctionViewModel.showSuspend(EffectSuspendFunction.Filter)
                    }
                }

                EffectFunction.Beauty -> {
                    if (mBeautyViewModel!!.hasCurrentEntity()) {
                        //当前点开的美颜项，是否在悬浮区范围内
                        val beautyType =
                            mBeautyViewModel!!.currentLiveData.value?.beautyType?.takeIf { BeautyFragment.isSuspendType(it) }
                        // beautyType is null when isSuspendType rejects the type; then no request
                        // is sent, and the previous suspend panel stays.
                        beautyType?.let {

                            // Type 15 gets BeautyAcne, and any other suspend type gets Beauty.
                            if (beautyType == 15) {
                                mEffectFunctionViewModel.showSuspend(EffectSuspendFunction.BeautyAcne)
                            } else {
                                mEffectFunctionViewModel.showSuspend(EffectSuspendFunction.Beauty)
                            }
                        }
                    } else {
                        mEffectFunctionViewModel.showSuspend(null)
                    }
                }

                else -> {
                    mEffectFunctionViewModel.showSuspend(null)
                }
            }
        } else {
            when (effectFunction) {

                EffectFunction.Look -> {
                    if (lookViewModel!!.hasCurrentLook()) {
                        mEffectFunctionViewModel.showSuspend(EffectSuspendFunction.Look)
                    } else {
                        mEffectFunctionViewModel.showSuspend(null)
                    }

                }

                EffectFunction.Beauty -> {
                    if (mBeautyViewModel!!.hasCurrentEntity()) {
                        // Unlike the AR branch, any current beauty type gets a panel here without
                        // the isSuspendType check; the !! relies on currentLiveData holding a
                        // value whenever hasCurrentEntity is true.
                        if (mBeautyViewModel!!.currentLiveData.value!!.beautyType == 15) {
                            mEffectFunctionViewModel.showSuspend(EffectSuspendFunction.BeautyAcne)
                        } else {
                            mEffectFunctionViewModel.showSuspend(EffectSuspendFunction.Beauty)
                        }
                    } else {
                        mEffectFunctionViewModel.showSuspend(null)
                    }
                }

                EffectFunction.Makeup -> {
                    mEffectFunctionViewModel.showSuspend(null)
                }

                EffectFunction.Filter -> {
                    if (cameraFilterViewModel.selectedFilter.value == null
                        || cameraFilterViewModel.selectedFilter.value!!.filterId == 0
                        || FilterStates.isSpecialFilter(cameraFilterViewModel.selectedFilter.value!!)
                    ) {
                        mEffectFunctionViewModel.showSuspend(null)
                    } else {
                        mEffectFunctionViewModel.showSuspend(EffectSuspendFunction.Filter)
                    }
                }

                else -> {
                    mEffectFunctionViewModel.showSuspend(null)
                }

            }
        }


    }

    /**
     * 记录选取功能事件
     */
    private fun logFunctionAppr(effect: EffectFunction?) {
        // Null logs nothing. The tab is mapped to a category name, with every tab other than
        // Beauty, Filter and Makeup logged as Look. The name is sent under the video, movie or
        // otherwise selfie event, checked in that order.
        if (effect == null) return
        val catName = when (effect) {
            EffectFunction.Beauty -> {
                "美颜"
            }
            EffectFunction.Filter -> {
                "滤镜"
            }
            EffectFunction.Makeup -> {
                "美妆"
            }
            else -> {
                "Look"
            }
        }
        if (cameraCaptureViewModel.isVideoMode()) {
            AnalyticsAgent2.logEventWithParam("selfievideo_beauty_func_appr", "分类", catName)
        } else if (cameraCaptureViewModel.isMovieMode()) {
            AnalyticsAgent2.logEventWithParam("movie_beauty_func_appr", "分类", catName)
        } else {
            AnalyticsAgent2.logEventWithParam("selfie_beauty_func_appr", "分类", catName)
        }
    }


    /**
     * Returns the fragment registered under tag, or a new instance from the no-argument
     * constructor. A failed instantiation is printed and gives null, and callers then skip
     * showing.
     */
    private fun createOrFind(tag: String, targetFgClass: Class<out BottomFunctionFragment>) =
        (fm.findFragmentByTag(tag) ?: try {
            targetFgClass.newInstance()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }) as BottomFunctionFragment?

    private fun showSuspend(suspendFunction: EffectSuspendFunction?) {
        // Any current suspend panel is hidden first, so a null request only hides. Otherwise the
        // panel is found or created, told onShowSuspend, and shown or added into
        // fl_suspend_content with the up/down animations. 300 ms later animateInLegacy runs,
        // unless the activity is finishing.
        if (mCurrentSuspendFragment != null) {
            hideAllSuspend()
        }
        if (suspendFunction == null) return
        mCurrentSuspendFragment = this.createOrFind(suspendFunction.tag, suspendFunction.fgClass)
        if (mCurrentSuspendFragment == null) return
        this.suspendFunction = suspendFunction
        mCurrentSuspendFragment?.onShowSuspend()
        if (mCurrentSuspendFragment!!.isAdded) {
            fm.beginTransaction().setCustomAnimations(
                R.anim.beauty_effect_suspend_up,
                R.anim.beauty_effect_suspend_down
            ).show(mCurrentSuspendFragment!!).commitNowAllowingStateLoss()
        } else {
            fm.beginTransaction().setCustomAnimations(
                R.anim.beauty_effect_suspend_up,
                R.anim.beauty_effect_suspend_down
            )
                .add(R.id.fl_suspend_content, mCurrentSuspendFragment!!, suspendFunction.tag)
                .commitNowAllowingStateLoss()
        }
        MainThreadHelper.postDelayedToMain(
            {
                if (!AppTools.isContextFinishing(fragmentActivity)) {
                    // Reads the field when the callback runs, so if another suspend switch
                    // happened within the 300 ms, the newer panel is the one animated.
                    mCurrentSuspendFragment?.animateInLegacy()
                }
            },
            300L
        )
    }

    /**
     * Repeat values return early. Showing cross-fades titleText in and rightFrame out over 300 ms
     * and schedules hiding 1500 ms later. Removing a pending copy first means a show, hide, show
     * sequence hides 1500 ms after the last show.
     */
    fun showCollectionTips(show: Boolean) {
        if (isShowFilterCollection == show) {
            return
        }
        isShowFilterCollection = show
        mViewBinding.titleText.animate().cancel()
        mViewBinding.rightFrame.animate().cancel()
        if (isShowFilterCollection) {
            mViewBinding.titleText.animate().alpha(1f).setDuration(300).start()
            mViewBinding.rightFrame.animate().alpha(0f).setDuration(300).start()
            MainThreadHelper.removeFromMain(hideCollectionRunnable)
            MainThreadHelper.postDelayedToMain(hideCollectionRunnable, 1500)
        } else {
            mViewBinding.titleText.animate().alpha(0f).setDuration(300).start()
            mViewBinding.rightFrame.animate().alpha(1f).setDuration(300).start()
        }
    }

    /**
     * Calls back with false, which fades the tips out through the same method.
     */
    private val hideCollectionRunnable = Runnable { showCollectionTips(false) }

    /**
     * For each non-null item, sets leftFrame's height and the bottom margins of rightFrame and
     * titleText to bottomHeight. It then queues the makeup tips if the stored guide flag is unset,
     * makeup is still new and no filter guide is pending.
     */
    private inner class BottomSizeObserver : Observer<BottomFunctionViewModel.BottomFunctionItem?> {
        override fun onChanged(bottomFunctionItem: BottomFunctionViewModel.BottomFunctionItem?) {
            bottomFunctionItem?.let {
                ViewUtils.setHeight(mViewBinding.leftFrame, it.bottomHeight)
                ViewUtils.setBottomMargin(mViewBinding.rightFrame, it.bottomHeight)
                ViewUtils.setBottomMargin(mViewBinding.titleText, it.bottomHeight)
                if (!StudioConfig.isShowMakeupGuide() && MakeupViewModel.isMakeupNew() && filterViewModel.guideFilter == null) {
                    mViewBinding.llMakeupTips.post(
                        MakeupTipsRunnable(
                            bottomFunctionItem
                        )
                    )
                }
            }
        }

        /**
         * Posted to llMakeupTips so its width is measured first. Sets the bottom margin 10 dp less
         * than bottomHeight and centres the bubble on a point 141/375 of the shorter side from the
         * right: for 1080 px that is 406 px, minus half the bubble's width.
         */
        private inner class MakeupTipsRunnable(private val item: BottomFunctionViewModel.BottomFunctionItem) :
            Runnable {
            override fun run() {
                val width = mViewBinding.llMakeupTips.width
                ViewUtils.setBottomMargin(
                    mViewBinding.llMakeupTips,
                    item.bottomHeight - DeviceUtils.dipToPx(10f)
                )
                ViewUtils.setRightMargin(
                    mViewBinding.llMakeupTips,
                    DeviceUtils.getScreenMinSide() * 141 / 375 - width / 2
                )
                // A second post lets the new margins be laid out before the guide is stored as
                // shown and the event animates the bubble in.
                mViewBinding.llMakeupTips.post {
                    StudioConfig.setShowMakeupGuide(true)
                    makeupViewModel.showMakeupGuideEvent.value = true
                }
            }
        }
    }

    /**
     * Hides rv once the slide-out into the filter panel finishes; showEffect calls
     * setListener(null) before later rv animations, so this does not fire for them.
     */
    private inner class FilterSlideListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            super.onAnimationEnd(animation)
            ViewUtils2.hide(mViewBinding.rv)
        }
    }
}
