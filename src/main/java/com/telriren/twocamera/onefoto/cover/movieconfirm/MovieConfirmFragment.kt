/*
 * Runs a photo confirm screen that shows the processed result, lets the user pick a flare shape
 * and strength, and then saves, shares or edits the photo. Two activity-scoped view models supply
 * the photo data and the result. The fragment-scoped MovieConfirmViewModel turns these into
 * original and display bitmaps and save events, and the observers draw those on the views. A tap
 * made before the effect is ready is stored in mCacheClickBtnMode and replayed when the first
 * display bitmap arrives or when the loading animation ends. Save, share and edit pass through
 * checkNeedPro, which may start a subscription flow and rerun the same action if it succeeds,
 * while isCanBack and the click barrier block input while work is pending.
 */
package com.telriren.twocamera.onefoto.cover.movieconfirm

import android.content.Context
import com.elrovio.widget.dialog.OptionDialog
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.beauty.prefs.AppSettings
import app.beauty.prefs.CameraConfig2
import app.beauty.prefs.SubscribePrefs
import com.renvozo.global.billing.util.AppContext
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseShareFragment
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentNewMovieConfirmBinding
import com.elrovio.beautyfilter.NoStickLiveData
import com.elrovio.camera.beauty.FaceCropHolder
import com.elrovio.camera.beauty.RewardFilterManager
import com.elrovio.camera.beauty.ShareHelper
import com.elrovio.camera.confirm.BaseCameraConfirmFragment
import com.elrovio.camera.confirm.ModeState
import com.elrovio.camera.fastcapture.SelfiePhotoData
import com.elrovio.camera.mvp.CameraConstants
import com.elrovio.camera.support.FilterStates
import com.elrovio.materialmanager.MaterialCacheManager
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.statistics.SourceFeatureReporter
import com.elrovio.util.ActivityNavigator
import com.elrovio.util.AppTools
import com.elrovio.util.StorageUtils
import com.elrovio.util.SubscriptionUtils
import com.elrovio.util.ViewUtils
import com.elrovio.util.common.ClickUtils
import com.elrovio.util.delegate.ProcessHandler
import com.elrovio.util.delegate.process.PaidFilterProcess
import com.elrovio.util.delegate.process.SelfieSubscribeProcess
import com.elrovio.util.delegate.process.SourceSubscribeProcess
import com.elrovio.util.hide
import com.elrovio.util.show
import com.elrovio.widget.ProView
import com.elrovio.widget.SaveLoadingView
import com.elrovio.widget.XSeekBar
import com.elrovio.widget.dialog.pager.ConfirmDialog
import com.elrovio.widget.dialog.pager.PrimaryClickListener
import com.elrovio.widget.dialog.pager.SecondaryClickListener
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.renvozo.library.application.BaseApplication
import com.telriren.easyfoto.TelriRen18Activity
import com.telriren.filters.utils.RatingPrompter
import com.telriren.filters.widget.gesturewidget.GestureImageView
import com.telriren.rolling.HomeDeepLinkAnalyze
import com.telriren.transition.pro.GmsManager
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.CameraFilterViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupIdHelper
import com.telriren.twocamera.onefoto.cover.selfieConfirm.ConfirmViewModel
import com.zenralor.arrayone.serviceone.spm.util.SharedStringMap
import com.tencent.bugly.crashreport.CrashReport
import org.greenrobot.eventbus.EventBus
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList

class MovieConfirmFragment : BaseCameraConfirmFragment() {

    /**
     * Scoped to the activity and shared with other fragments. fragmentActivity must be a
     * FragmentActivity.
     */
    private val confirmViewModel: ConfirmViewModel by lazy {
        ViewModelProviders.of(fragmentActivity as FragmentActivity).get(
            ConfirmViewModel::class.java
        )
    }

    private val cameraFilterViewModel: CameraFilterViewModel by lazy {
        ViewModelProviders.of(fragmentActivity as FragmentActivity).get(
            CameraFilterViewModel::class.java
        )
    }

    /**
     * Scoped to this fragment, unlike the two activity-scoped models above, so its bitmaps, flare
     * state and save flags belong to this fragment instance.
     */
    private val movieConfirmViewModel: MovieConfirmViewModel by lazy {
        ViewModelProviders.of(this).get(
            MovieConfirmViewModel::class.java
        )
    }

    /**
     * Holds the action for a tap made while isInitEffectDone is false, as one of the TempMode
     * values, with noneMode meaning nothing is pending. checkIsOnProcessBitmap sets it, and either
     * the first display bitmap or the end of the loading animation replays it.
     */
    var mCacheClickBtnMode =
        TempMode.noneMode
    /**
     * Gates the on-screen back, the hardware back key and the volume-key save. It starts false and
     * becomes true after the first display bitmap with nothing pending, a finished loading
     * animation, a finished foreground save, a cancelled save or a declined subscription.
     */
    private var isCanBack = false
    /**
     * Created in initFlareRecycler. changeBottomIconStyle reads it, so it must exist before any
     * photo observer fires.
     */
    private lateinit var flareAdapter: BaseRecyclerViewAdapter
    private lateinit var binding: FragmentNewMovieConfirmBinding

    /**
     * Slides the flare panel down by CameraConstants.DEFAULT_WIDTH, the same value used as the
     * share bar height, while fading it out, and fades the share bar back in at the same time.
     * Alpha and translation are reset first, so the animation always starts from the fully shown
     * position.
     */
    private fun hideBlurContainer() {
        binding.rlBlurContainer.alpha = 1.0f
        binding.rlBlurContainer.translationY = 0.0f
        binding.rlBlurContainer.animate().cancel()
        binding.rlBlurContainer.animate().alpha(0.0f)
            .translationY(CameraConstants.DEFAULT_WIDTH.toFloat())
            .setListener(object : AnimatorListenerAdapter() {
                // The panel becomes GONE only here. This listener stays attached to the view's
                // animator after the run, and cancelling the animator also ends it, which is why
                // showBlurContainer removes the listener first.
                override fun onAnimationEnd(animation: Animator?) {
                    binding.rlBlurContainer.visibility = View.GONE
                }
            }).start()
        binding.shareLayout.animate().cancel()
        binding.shareLayout.animate().alpha(1.0f)
            .start()
    }

    /**
     * Fills the horizontal flare picker with the fixed modes 2, 3, 4 and 7 and wires the strength
     * slider. The slider starts from the view model's current flare alpha.
     */
    private fun initFlareRecycler() {

        flareAdapter =
            BaseRecyclerViewAdapter(
                fragmentActivity
            )
        binding.rvFlare.adapter = flareAdapter
        binding.rvFlare.layoutManager =
            LinearLayoutManager(fragmentActivity, LinearLayoutManager.HORIZONTAL, false)
        flareAdapter.setItemClickListener(
            Int::class.javaObjectType,
            object :
                BaseRecyclerViewAdapter.ItemClickListener<Int> {
                // A tap logs the mode, pauses the save button animation and asks the view model to
                // switch. If the switch is accepted, a floating name tip slides in, and its
                // direction comes from comparing the tapped position with the current selection.
                // For example, tapping position 0 while 2 is selected passes right = true.
                override fun onItemClick(position: Int, data: Int): Boolean {
                    AnalyticsAgent2.logEventWithParam(
                        "movie_light_click",
                        "light_id",
                        "$data"
                    )
                    binding.saveLoadingView.pauseAnimation()
                    if (movieConfirmViewModel.onChangeFlareMode(data)) {
                        showFloatingTips(
                            (com.renvozo.library.k.d.ResourceUtils.getString(getFlareName(data))),
                            position < flareAdapter.selectedPosition
                        )
                    }
                    // Mode 7 is the one isApplyBlurNeedPay treats as paid, so choosing it shows
                    // the subscribe icon and the pro banner. Any other mode hides the icon and
                    // leaves the banner as it was.
                    if (data == 7) {
                        binding.ivSubscribe.show()
                        binding.proBadge.updateProBannerTip(
                            listOf(
                                AppContext.getContext().getString(
                                    R.string.join_to_unlock_all_exclusive_effects
                                ),
                                SubscriptionUtils.getUnlockTipText()
                            )
                        )
                        binding.proBadge.showProBannerByMode(
                            ProView.Mode.PROBANNER
                        )
                    } else {
                        binding.ivSubscribe.hide()
                    }
                    return false
                }
            })
        flareAdapter.setItems(
            listOf(2, 3, 4, 7),
            FlareViewHolder::class.java, true
        )
        flareAdapter.selectItem(2)

        binding.seekBar.setOnProgressChangeListener(object :
            XSeekBar.OnProgressChangeListener {
            // On release, the new strength goes to the view model and is persisted through
            // CameraConfig2, and the value tip fades out after its delay.
            override fun onStopTracking(progress: Int, touchX: Float, fromUser: Boolean) {
                AnalyticsAgent2.logEventWithParam(
                    "movecheck_light_slide",
                    "light_id", movieConfirmViewModel.mFlareEffect.flareMode.toString()
                )
                binding.saveLoadingView.pauseAnimation()
                movieConfirmViewModel.onChangeFlareAlpha(
                    progress
                )
                hideChangeTips()
                // Centres the tip over the touch point: touchX 300 with a 60 px wide tip gives
                // translationX 270. The width is halved as an Int, so a 61 px tip is also offset
                // by 30.
                binding.tvTips.translationX =
                    touchX - binding.tvTips.width / 2
                CameraConfig2.setMovieLightLevel(
                    fragmentActivity,
                    progress
                )
            }

            override fun onProgressMoving(progress: Int, touchX: Float) {
                binding.tvTips.translationX =
                    touchX - binding.tvTips.width / 2
            }

            override fun onProgressChanged(progress: Int, touchX: Float, fromUser: Boolean) {
                binding.tvTips.text = "$progress"
            }

            override fun onStartTracking(progress: Int, touchX: Float) {
                binding.tvTips.text = "$progress"
                binding.tvTips.translationX =
                    touchX - binding.tvTips.width / 2
                showChangeTips()
            }
        })
        binding.seekBar.setProgress(movieConfirmViewModel.mFlareEffect.flareAlpha, false)

        // Raises a test crash through the crash reporter, but only when both the legacy mode and
        // the crash-debug setting are on.
        if (AppTools.isLegacyMode() && AppSettings.isCrashDebug()) {
            CrashReport.testJavaCrash()
        }
    }

    /**
     * Connects the view model streams to the views. Every observer is tied to viewLifecycleOwner,
     * so it stops when the view is destroyed.
     */
    private fun initObservers() {

        // Each new photo data resizes the image and the share bar, and uses the photo's
        // full-screen flag to choose the light or dark bottom style.
        confirmViewModel.photoLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                initViewSize(it)
                changeScreenStyle(it.ismIsFullScreen())
            }
        })

        confirmViewModel.resultLiveData.observe(viewLifecycleOwner, Observer {
            // removeSelf posts null to this stream, and the let guard ignores that value.
            it?.let {
                movieConfirmViewModel.initEffect(it)
                // Only a sideways capture rotates the view, through 360 minus the orientation: 90
                // maps to 270 and 270 maps to 90. Other orientations keep the default rotation and
                // get no change listener.
                if (it.screenOrientation == 90 || it.screenOrientation == 270) {
                    val orientation =
                        if (it.screenOrientation == 0) 0f else 360 - it.screenOrientation
                    binding.sourceImageView.setScreenRotation(
                        AppContext.getContext(),
                        orientation.toFloat()
                    )
                    // After each rotation change, the view model uses the view's current rotation
                    // to decide whether the full-screen style applies.
                    binding.sourceImageView.setOnChangeListener { orientation ->
                        changeScreenStyle(movieConfirmViewModel.shouldShowFull(binding.sourceImageView.screenRotation))
                    }
                }
            }
        })

        // The original bitmap also sets the pro badge. It is NONE once the app is purchased;
        // otherwise it is PROBANNER when makeup, filter or flare needs payment, and NORMAL when
        // none does.
        movieConfirmViewModel.oriBitmapEvent.observe(viewLifecycleOwner, Observer {
            it?.let {
                binding.sourceImageView.setImageBitmap(it)
                if (!SubscribePrefs.isPurchaseApp()) {
                    val payForMakeup = SelfieSubscribeProcess.needsSubscribe(
                        movieConfirmViewModel.photoData
                    )
                    val payForFilter = FilterStates.isGroupUsableForFilter(
                        movieConfirmViewModel.photoData.filter
                    )
                    val payForBlur = isApplyBlurNeedPay()
                    if (!(payForMakeup || payForFilter || payForBlur)) {
                        binding.proBadge.showProBannerByMode(ProView.Mode.NORMAL)
                    } else {
                        binding.proBadge.updateProBannerTip(
                            listOf(
                                AppContext.getContext().getString(
                                    R.string.join_to_unlock_all_exclusive_effects
                                ),
                                SubscriptionUtils.getUnlockTipText()
                            )
                        )
                        binding.proBadge.showProBannerByMode(ProView.Mode.PROBANNER)
                    }
                } else {
                    binding.proBadge.showProBannerByMode(ProView.Mode.NONE)
                }

            }
        })

        // Any value other than true, including null, dismisses the waiting dialog.
        movieConfirmViewModel.loadingEvent.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                showWaitingDialog()
            } else {
                dismissWaitingDialog()
            }
        })

        // Asks the user to free space only when a check is requested and StorageUtils, called with
        // the argument 50, reports no mounted card with space. The clean button opens storage
        // settings, and the later button runs cancelSave so the save button and the back gate are
        // restored.
        movieConfirmViewModel.checkSDCardEvent.observe(viewLifecycleOwner, Observer {
            if (it == true && !StorageUtils.isSdCardMountedWithSpace(50)) {
                ConfirmDialog.show12(
                    com.renvozo.library.k.d.ResourceUtils.getString(R.string.unable_to_save),
                    com.renvozo.library.k.d.ResourceUtils.getString(R.string.unable_to_save_explain),
                    com.renvozo.library.k.d.ResourceUtils.getString(R.string.clean_now),
                    SecondaryClickListener { dialog ->
                        ActivityNavigator.openStorageSettings(fragmentActivity)
                        AnalyticsAgent2.logEventWithParam("save_storage_alert_clean", "来源", "自拍")
                        dialog.dismiss()
                    },
                    com.renvozo.library.k.d.ResourceUtils.getString(R.string.unable_to_save_later),
                    PrimaryClickListener { dialog ->
                        cancelSave()
                        dialog.dismiss()
                    },
                    true
                )
                AnalyticsAgent2.logEventWithParam("save_storage_alert_imp", "来源", "自拍")
            }
        })

        // Only while the image is still fully transparent does a new bitmap fade it in and replay
        // any tap stored during loading. If nothing is pending, it opens the back gate instead.
        movieConfirmViewModel.displayBitmapEvent.observe(viewLifecycleOwner, Observer {
            it?.let {
                binding.sourceImageView.setFilterBitmap(it, false)
                if (binding.sourceImageView.alpha == 0.0f) {
                    binding.sourceImageView.animate().alpha(1.0f).start()
                    if (mCacheClickBtnMode == TempMode.saveMode) {
                        onClickSave(0)
                    } else if (mCacheClickBtnMode == TempMode.defaultMode) {
                        onClickSave(1)
                    } else if (mCacheClickBtnMode == TempMode.shareMode) {
                        onClickShare()
                    } else if (mCacheClickBtnMode == TempMode.editMode) {
                        onClickEdit()
                    } else if (mCacheClickBtnMode == TempMode.noneMode) {
                        isCanBack = true
                    }
                }
            }
        })

        // true means a save started: the button animates, the click barrier takes touches, the
        // buttons look pressed and back is blocked. false means the save ended: a running
        // animation is cancelled; otherwise, with isSaveOnBg set, the animation only finishes, and
        // without it the result goes through onSaveSuccess and the screen is unlocked.
        movieConfirmViewModel.onSaveEvent.observe(viewLifecycleOwner, Observer {
            it?.let {
                if (it) {
                    binding.saveLoadingView.startAnimation()
                    binding.clickBarrier.isClickable = true
                    setButtonsPressed(true)
                    isCanBack = false
                } else {
                    if (binding.saveLoadingView.isAnimating()) {
                        binding.saveLoadingView.cancelAnimation()
                    } else {
                        if (movieConfirmViewModel.isSaveOnBg) {
                            binding.saveLoadingView.finishAnimation()
                        } else {
                            onSaveSuccess()
                            binding.clickBarrier.isClickable = false
                            isCanBack = true
                            setButtonsPressed(false)
                        }
                    }
                }
            }
        })

        GmsManager.instance.subscribeResultEvent
            .observeNoSticky(viewLifecycleOwner, object : NoStickLiveData.VersionedObserver<Boolean>() {
                // Only a true result changes the badge, hiding it; false leaves the badge
                // unchanged.
                override fun onValueChanged(result: Boolean) {
                if (result) {
                    binding.proBadge.showProBannerByMode(ProView.Mode.NONE)
                }
            } })
    }

    /**
     * True only for flare mode 7 when neither the separate flare purchase nor the app purchase is
     * recorded. Every pay check and subscription source list in this class relies on it.
     */
    private fun isApplyBlurNeedPay(): Boolean {
        val isBlurPurchased =
            CameraConfig2.isMovieBlurLovePurchased(fragmentActivity) || SubscribePrefs.isPurchaseApp()
        return movieConfirmViewModel.mFlareEffect.flareMode == 7 && !isBlurPurchased
    }

    /**
     * Drops any pending tap and resets the save button, the barrier and the back gate, so another
     * attempt can start.
     */
    fun cancelSave() {
        mCacheClickBtnMode = TempMode.noneMode
        binding.saveLoadingView.resetAnimation()
        binding.clickBarrier.isClickable = false
        isCanBack = true
    }

    /**
     * Ignored while isCanBack is false. Otherwise it logs the back type for this path and removes
     * the fragment through the callback branch of removeSelf.
     */
    private fun onClickBack() {
        if (!this.isCanBack) {
            return
        }

        val hashMap = HashMap<String, String>(1)
        hashMap["back_type"] = "左侧返回键"
        AnalyticsAgent2.logEvent("movecheck_back", hashMap)
        removeSelf(true)
    }

    /**
     * Goes straight to the editor when nothing needs saving. Otherwise a pay check may hand off to
     * a subscription flow that reruns this method on success; if no flow starts, it calls save(2),
     * the same mode that share uses.
     */
    private fun onClickEdit() {
        if (!movieConfirmViewModel.isNeedSave()) {
            AnalyticsAgent2.logEventSimple("movecheck_edit")
            toEdit()
            return
        }
        if (checkNeedPro(2) { onClickEdit() }) {
            return
        }
        movieConfirmViewModel.save(2)
    }

    /**
     * Uses the same gate as onClickEdit, but goes to the share path when no save is needed.
     */
    private fun onClickShare() {
        if (!movieConfirmViewModel.isNeedSave()) {
            toShare()
            return
        }
        if (checkNeedPro(2) { onClickShare() }) {
            return
        }
        movieConfirmViewModel.save(2)
    }

    /**
     * Does the reverse of hideBlurContainer. The listener is cleared before cancel because the
     * hide listener is still attached to the view's animator, and it would otherwise set the panel
     * GONE on cancel or when this show animation ends.
     */
    private fun showBlurContainer() {
        binding.rlBlurContainer.visibility = View.VISIBLE
        binding.rlBlurContainer.alpha = 0.0f
        binding.rlBlurContainer.translationY = CameraConstants.DEFAULT_WIDTH.toFloat()
        binding.rlBlurContainer.animate().setListener(null).cancel()
        binding.rlBlurContainer.animate().alpha(1.0f).translationY(0.0f).start()
        binding.shareLayout.animate().cancel()
        binding.shareLayout.animate().alpha(0.0f).start()
    }

    /**
     * Opens the editor with the saved file path, then calls removeSelf(false). That clears the
     * result and the dialog, but neither removes this fragment nor posts ModeState.
     */
    private fun toEdit() {
        val path = movieConfirmViewModel.photoData.getmSavePath()
        TelriRen18Activity.startActivity(fragmentActivity, path, null, 201, false)
        removeSelf(false)
    }

    /**
     * Builds a 103 dp scaled bitmap for the share sheet and resets the image edit count. When
     * photoData.ismCapture() holds or WebEntity.needShare accepts its web entity, the saved path
     * goes back through ConfirmResultHelper. Otherwise a child share fragment opens, and a mask
     * covers this screen until onShareDismissed.
     */
    private fun toShare() {
        val shareFaceBitmap = FaceCropHolder.createScaled(
            movieConfirmViewModel.mResultBitmap,
            com.renvozo.library.device.DeviceUtils.dipToPx(103f).toFloat()
        )
        AppSettings.setImageEditCount(fragmentActivity, 0)
        if (movieConfirmViewModel.photoData.ismCapture() ||
            WebEntity.needShare(movieConfirmViewModel.photoData.getmWebEntity())
        ) {
            ConfirmResultHelper.returnImagePath(
                fragmentActivity,
                movieConfirmViewModel.photoData.getmSavePath()
            )
        } else {
            // childFragmentManager is only usable while the fragment is attached.
            if (!isAdded) return
            isShareFragmentShown = true
            ShareHelper.showShareFragmentForManager(
                childFragmentManager,
                movieConfirmViewModel.photoData,
                true,
                shareFaceBitmap,
                true,
                false
            )
            binding.shareMask.visibility = View.VISIBLE
        }
    }

    /**
     * Wires gestures, the loading listener, every click target and the pro banner, and starts with
     * the badge hidden. Crash feedback type 1 is set here and reset to 0 in removeSelf.
     */
    private fun initView() {
        AppSettings.setCrashFeedbackType(1)
        binding.sourceImageView.setOnLongClickListener(object :
            GestureImageView.OnLongPressListener {
            // Holding the image shows the original bitmap until the press ends.
            override fun onLongPress(v: GestureImageView?) {
                binding.sourceImageView.setShowOriginalBitmap(true)
            }

            override fun onLongPressEnd(v: GestureImageView?) {
                binding.sourceImageView.setShowOriginalBitmap(false)
            }
        })

        binding.saveLoadingView.setOnLoadingListener(object :
            SaveLoadingView.OnLoadingListener {
            // The pressed look appears 200 ms after the loading animation starts.
            override fun onLoadingStart() {
                Handler().postDelayed({
                    setButtonsPressed(true)
                }, 200L)
            }

            // If the effect is still not ready, the pending tap is kept so the display bitmap
            // observer can replay it. Otherwise the stored action runs, then the screen is
            // unlocked and the pending mode is cleared, so the same tap is not replayed twice.
            override fun onLoadingEnd(isSkipView: Boolean) {
                if (!movieConfirmViewModel.isInitEffectDone) {
                    return
                }
                when (mCacheClickBtnMode) {
                    TempMode.saveMode -> {
                        onClickSave(0)
                    }
                    TempMode.defaultMode -> {
                        onClickSave(1)
                    }
                    TempMode.shareMode -> {
                        onClickShare()
                    }
                    TempMode.editMode -> {
                        onClickEdit()
                    }
                }
                binding.clickBarrier.isClickable = false
                setButtonsPressed(false)
                isCanBack = true
                mCacheClickBtnMode = TempMode.noneMode
            }
        })

        // Every target goes through onClick, which drops fast repeated taps.
        binding.backContainer.setOnClickListener(this::onClick)
        binding.flareContainer.setOnClickListener(this::onClick)
        binding.editContainer.setOnClickListener(this::onClick)
        binding.shareContainer.setOnClickListener(this::onClick)
        binding.saveLoadingView.setOnClickListener(this::onClick)
        binding.rlBlurContainer.setOnClickListener(this::onClick)
        initFlareRecycler()

        binding.proBadge.setOnClickProBannerListener(object :
            ProView.OnClickProBannerListener {
            // Before starting the subscription flow, collects the paid sources in use: the filter
            // when its group is enabled, each applied makeup and makeup style, and the flare label
            // when isApplyBlurNeedPay holds.
            override fun onClick() {
                if (!movieConfirmViewModel.isInitEffectDone) {
                    return
                }
                val sourcePair = HomeDeepLinkAnalyze.getInstance().sourcePair
                var filterInfo = movieConfirmViewModel.photoData.filter
                val subSource = LinkedList<String>()
                if (filterInfo != null) {
                    filterInfo =
                        if (FilterStates.isGroupEnabledForFilter(filterInfo)) filterInfo else null
                    if (filterInfo != null) {
                        val curSource = "自拍_filter" + filterInfo.filterId
                        val finalSource: String
                        // A deep link pair whose first value equals this filter id replaces the
                        // default filter source with its second value. A null pair or a different
                        // id keeps the default.
                        if (sourcePair == null) {
                            finalSource = curSource
                        } else if (sourcePair.first == filterInfo.filterId) {
                            finalSource = sourcePair.second
                        } else {
                            finalSource = curSource
                        }
                        subSource.add(finalSource)
                    }
                }
                val makeupStates = movieConfirmViewModel.photoData.makeupWrappers
                // Walks each collection by index and fetches every entry through keyAt, so gaps
                // between keys don't matter. Only entries that report isApplied add a source.
                if (makeupStates != null && makeupStates.size() > 0) {
                    for (i in 0 until makeupStates.size()) {
                        val materialWrapper = makeupStates.get(makeupStates.keyAt(i))
                        if (materialWrapper.isApplied()) {
                            subSource.add("自拍_makeup" + materialWrapper.getIconPath())
                        }
                    }
                }
                val materialWrappers = movieConfirmViewModel.photoData.makeupStyleMaterials
                if (materialWrappers != null && materialWrappers.size() > 0) {
                    for (i in 0 until materialWrappers.size()) {
                        val materialWrapper1 = materialWrappers.get(
                            materialWrappers.keyAt(
                                i
                            )
                        )
                        if (materialWrapper1.isApplied()) {
                            subSource.add("自拍_makeup" + materialWrapper1.getIconPath())
                        }
                    }
                }
                if (isApplyBlurNeedPay()) {
                    subSource.add("电影光斑")
                }
                // Records whether the tap came from one of the banner modes or from the default
                // badge entry.
                SharedStringMap.put(
                    "source_click_position",
                    if (binding.proBadge.currentMode == ProView.Mode.PROBANNER ||
                        binding.proBadge.currentMode == ProView.Mode.NOTPROBANNER
                    ) "横幅" else "默认入口"
                )
                appendSubscriptionContent(
                    FilterStates.isGroupEnabledForFilter(movieConfirmViewModel.photoData.filter),
                    isApplyBlurNeedPay()
                )

                val processHandler = ProcessHandler(
                    fragmentActivity as BaseActivity
                )
                val sourceSubscribeProcess = object :
                    SourceSubscribeProcess("自拍") {
                    override fun onSubscribeResult(result: Boolean) {
                        if (result) {
                            binding.proBadge.showProBannerByMode(ProView.Mode.NONE)
                        }
                    }
                }

                // A payable flare is also set as the single subSource, in addition to its entry in
                // subSources.
                if (isApplyBlurNeedPay()) {
                    sourceSubscribeProcess.subSource = "电影光斑"
                }
                if (subSource.isNotEmpty()) {
                    sourceSubscribeProcess.subSources = subSource.toTypedArray()
                }
                processHandler.execute(sourceSubscribeProcess)
            }
        })
        binding.proBadge.showProBannerByMode(
            ProView.Mode.NONE
        )
    }

    /**
     * Makes the tip fully visible, then fades it out after 300 ms over 200 ms. The 300 ms delay
     * stays on the view's animator, which is why showChangeTips resets it.
     */
    fun hideChangeTips() {
        binding.tvTips.animate().cancel()
        binding.tvTips.alpha = 1.0f
        binding.tvTips.animate().alpha(0.0f).setStartDelay(300L).setDuration(200L).start()
    }

    /**
     * Resets the start delay left by hideChangeTips before cancelling, so the fade-in starts at
     * once.
     */
    fun showChangeTips() {
        binding.tvTips.animate().setStartDelay(0L).cancel()
        binding.tvTips.animate().alpha(1.0f).setDuration(200L).start()
    }

    /**
     * When photoData.ismCapture() holds or the web entity needs sharing, the saved image goes back
     * to the caller with its URI, crop value and path. Otherwise the rating prompt may appear, and
     * rendering pauses while it is up. Dismissing it removes the fragment and resumes or pauses
     * rendering depending on whether the user rated. If no prompt shows, the fragment is removed
     * at once.
     */
    fun onSaveSuccess() {
        if (movieConfirmViewModel.photoData.ismCapture() ||
            WebEntity.needShare(movieConfirmViewModel.photoData.getmWebEntity())
        ) {
            val photoData = movieConfirmViewModel.photoData
            ConfirmResultHelper.returnSavedImage(
                fragmentActivity,
                photoData.saveUri,
                photoData.cropValue,
                photoData.getmSavePath()
            )
        } else {
            RatingPrompter.getInstance()
                .setDismissListener(object : RatingPrompter.DismissListener {
                    override fun onDismiss(isRate: Boolean) {
                        removeSelf(true)
                        if (isRate) {
                            binding.sourceImageView.resumeRender()
                        } else {
                            binding.sourceImageView.pauseRender()
                        }
                    }
                })
            if (RatingPrompter.getInstance().tryShowDialog(fragmentActivity)) {
                binding.sourceImageView.pauseRender()
            } else {
                removeSelf(true)
            }
        }
    }

    /**
     * defaultMode is 0 from the save button and 1 from a replayed default tap or the volume keys.
     * It is passed unchanged both to the pay retry and to save.
     */
    private fun onClickSave(defaultMode: Int) {
        // if isPayCheckDone , then save directly.
        if (!movieConfirmViewModel.isNeedSave() || movieConfirmViewModel.isSaveOnBg) {
            onSaveSuccess()
            return
        }

        // After a successful subscription, the retry comes back here with the same mode, so the
        // pay checks run again before saving.
        if (checkNeedPro(defaultMode) { onClickSave(it) }) {
            return
        }

        // The material cache and the reward filter state are reset just before the save starts.
        MaterialCacheManager.getInstance().initialize(BaseApplication.getApplication())
        RewardFilterManager.getInstance().clearUsedFilters()

        movieConfirmViewModel.save(defaultMode)
    }


    /**
     * Maps a flare mode to its name resource. 3, 4 and 7 have their own names, and every other
     * value, including 2, uses the round name.
     */
    private fun getFlareName(index: Int): Int {
        return when (index) {
            3 -> R.string.triangle
            4 -> R.string.hexagon
            7 -> R.string.heart
            else -> R.string.round
        }
    }

    /**
     * Returns a two-entry array: the filter source, followed by the flare label. For filterId 12
     * and no deep link pair, the first entry is the literal prefix followed by 12.
     */
    private fun getMultipleSources(filterId: Int): Array<String> {
        var curFilterSource = "自拍_filter$filterId"
        val sourcePair = HomeDeepLinkAnalyze.getInstance().sourcePair
        // A deep link source for the same filter replaces the default source.
        sourcePair?.let {
            if (filterId == it.first) curFilterSource = it.second
        }
        val multipleSources: Array<String> = arrayOf(
            curFilterSource,
            "电影光斑"
        )
        return multipleSources
    }

    /**
     * Stores clickBtn as the pending tap on every call. While the effect is not ready, it also
     * starts the loading animation, blocks clicks and back, and returns true so the caller skips
     * the action. Once the effect is ready it returns false, and the caller acts at once.
     */
    private fun checkIsOnProcessBitmap(clickBtn: Int): Boolean {
        mCacheClickBtnMode = clickBtn
        if (!movieConfirmViewModel.isInitEffectDone) {
            binding.saveLoadingView.startAnimation()
            binding.clickBarrier.isClickable = true
            isCanBack = false
            return true
        }
        return false
    }

    /**
     * Always dismisses the waiting dialog and clears resultLiveData. Only when callback is true
     * and the activity is still present is this fragment removed, allowing state loss, and
     * ModeState(0, true) posted on EventBus. The crash feedback type goes back to 0 in every case.
     */
    private fun removeSelf(callback: Boolean) {
        dismissWaitingDialog()
        confirmViewModel.resultLiveData.postValue(null)
        if (!isActivityGone && callback) {
            (fragmentActivity as FragmentActivity).supportFragmentManager.beginTransaction()
                .remove(this).commitAllowingStateLoss()
            EventBus.getDefault().post(ModeState(0, true))
        }
        AppSettings.setCrashFeedbackType(0)
    }

    private fun initViewSize(photoData: SelfiePhotoData) {
        val cameraMode: Int = photoData.mTakePictureRatio
        // Mode 2 offsets by the nav bar height, and mode 1 by the toolbar height when DeviceUtils.isUltraWideScreen()
        // holds. The floating tip moves by the same amount.
        if (cameraMode == 2) {
            ViewUtils.setTopMargin(binding.sourceImageView, CameraConstants.getNavBarHeight())
            ViewUtils.setHeight(
                binding.sourceImageView,
                com.renvozo.library.device.DeviceUtils.getScreenMinSide()
            )
            binding.rlFloating.translationY = CameraConstants.getNavBarHeight().toFloat()
        } else if ((cameraMode == 1) && com.renvozo.library.device.DeviceUtils.isUltraWideScreen()) {
            ViewUtils.setTopMargin(binding.sourceImageView, CameraConstants.getToolbarHeight())
            binding.rlFloating.translationY = CameraConstants.getToolbarHeight().toFloat()
        }
        // The share bar and the save frame share this height. A full-screen photo extends under
        // the bar; otherwise the image stops above it.
        val shareBarHeight: Int = CameraConstants.DEFAULT_WIDTH
        ViewUtils.setHeight(binding.shareLayout, shareBarHeight)
        ViewUtils.setHeight(binding.saveFrame, shareBarHeight)
        ViewUtils.setBottomMargin(
            binding.sourceImageView,
            if (photoData.ismIsFullScreen()) 0 else shareBarHeight
        )
    }

    /**
     * Shows the four bottom buttons as pressed while work is pending. The save button itself is
     * not included.
     */
    private fun setButtonsPressed(pressed: Boolean) {
        binding.backContainer.isPressed = pressed
        binding.flareContainer.isPressed = pressed
        binding.editContainer.isPressed = pressed
        binding.shareContainer.isPressed = pressed
    }


    /**
     * Returns true when a subscription flow was started and the caller must stop. In that case
     * action(mode) runs again only if the flow reports success, and a failure restores the save
     * button and the back gate. Before choosing a flow, it reports the paid sources and records
     * the click position as saving. Only one flow starts, checked in the order makeup, filter,
     * flare, and the makeup branch also requires the app not to be purchased. When no payment is
     * needed it returns false.
     */
    private fun checkNeedPro(mode: Int, action: (Int) -> Unit): Boolean {
        val payForMakeup =
            SelfieSubscribeProcess.needsSubscribe(
                movieConfirmViewModel.photoData
            )
        val payForFilter =
            FilterStates.isGroupUsableForFilter(movieConfirmViewModel.photoData.filter)
        val payForBlur = isApplyBlurNeedPay()
        var subSources: LinkedList<String>? = null
        // subSources holds the makeup and filter sources when either needs payment. The flare
        // label is appended afterwards, and the list is created on demand when flare is the only
        // paid item.
        if (payForMakeup || payForFilter) {
            subSources =
                SelfieSubscribeProcess.buildSubSources(
                    movieConfirmViewModel.photoData
                )
        }
        if (payForBlur) {
            if (subSources == null) {
                subSources = LinkedList()
            }
            subSources.add("电影光斑")
        }
        if (payForMakeup || payForFilter || payForBlur) {
            SharedStringMap.put("source_click_position", "保存")
            appendSubscriptionContent(payForFilter, payForBlur)
        }
        if (payForMakeup && !SubscribePrefs.isPurchaseApp()) {
            val processHandler =
                ProcessHandler(fragmentActivity as BaseActivity)
            val sourceSubscribeProcess =
                object :
                    SourceSubscribeProcess("电影光斑") {
                    override fun onSubscribeResult(result: Boolean) {
                        if (result) {
                            action(mode)
                        } else {
                            // On a decline, the barrier stops taking touches, the save view's show
                            // and hide animations run in turn, and back is allowed again. The
                            // pending action is not rerun.
                            binding.clickBarrier.isClickable = false
                            binding.saveLoadingView.showAnimation()
                            binding.saveLoadingView.hideAnimation()
                            isCanBack = true
                        }
                    }
                }
            if (subSources != null && subSources.isNotEmpty()) {
                sourceSubscribeProcess.subSources = subSources.toTypedArray()
            }
            processHandler.execute(sourceSubscribeProcess)
            return true
        }
        if (payForFilter) {
            val processHandler =
                ProcessHandler(fragmentActivity as BaseActivity)
            val paidFilterProcess =
                object :
                    PaidFilterProcess(
                        movieConfirmViewModel.photoData.filterId,
                        PaidFilterProcess.ModuleEnum.CAMERA_SAVE_CONFIRM
                    ) {
                    override fun onSubscribeResult(result: Boolean) {
                        if (result) {
                            action(mode)
                        } else {
                            binding.clickBarrier.isClickable = false
                            binding.saveLoadingView.showAnimation()
                            binding.saveLoadingView.hideAnimation()
                            isCanBack = true
                        }
                    }
                }
            if (subSources != null && subSources.isNotEmpty()) {
                paidFilterProcess.multipleSources = subSources.toTypedArray()
            }
            processHandler.execute(paidFilterProcess)
            return true
        }
        if (payForBlur) {
            val processHandler =
                ProcessHandler(fragmentActivity as BaseActivity)
            val sourceSubscribeProcess =
                object :
                    SourceSubscribeProcess(
                        "电影光斑"
                    ) {
                    override fun onSubscribeResult(result: Boolean) {
                        if (result) {
                            action(mode)
                        } else {
                            binding.clickBarrier.isClickable = false
                            binding.saveLoadingView.showAnimation()
                            binding.saveLoadingView.hideAnimation()
                            isCanBack = true
                        }
                    }
                }
            if (subSources != null && subSources.isNotEmpty()) {
                sourceSubscribeProcess.subSources = subSources.toTypedArray()
            }
            processHandler.execute(sourceSubscribeProcess)
            return true
        }
        return false

    }

    /**
     * Reports feature ids for the paid items in use: the filter id with its fixed prefix, the
     * fixed flare id, and the ids that MakeupIdHelper collects. The HashSet drops duplicates
     * before reporting.
     */
    private fun appendSubscriptionContent(
        filterNeedPay: Boolean,
        blurNeedPay: Boolean
    ) {
        val ids = HashSet<String>(4)
        if (filterNeedPay) {
            ids.add("1FIL${movieConfirmViewModel.photoData.filterId}")
        }
        if (blurNeedPay) {
            ids.add("1FLA7")
        }
        ids.addAll(
            MakeupIdHelper.collectIds(
                movieConfirmViewModel.photoData.makeupWrappers,
                movieConfirmViewModel.photoData.makeupStyleMaterials
            )
        )
        SourceFeatureReporter.reportFeatureSources(ids)
    }

    /**
     * Slides the tip 30 dp in from one side while fading it in over 1 s, then slides it 30 dp out
     * the other way while fading it out. With right = true it starts at -30 dp and leaves at +30
     * dp; false mirrors this. Null text does nothing.
     */
    private fun showFloatingTips(tips: String?, right: Boolean) {
        if (tips != null) {
            // Clearing the listener before cancel stops an earlier run's fade-out chain from
            // starting.
            binding.rlFloating.animate().setStartDelay(0L).setListener(null).cancel()
            binding.rlFloating.show()
            binding.rlFloating.alpha = 0.0f
            binding.tvFloating.text = tips
            val offset: Int = com.renvozo.library.device.DeviceUtils.dipToPx(30f)
            binding.rlFloating.translationX = (if (right) -offset else offset).toFloat()
            binding.rlFloating.animate().alpha(1.0f).setStartDelay(0L).translationX(0.0f)
                .setInterpolator(DecelerateInterpolator()).setDuration(1000L)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        // The listener is removed so this fade-out does not chain into another one
                        // when it ends.
                        binding.rlFloating.animate().setListener(null)
                            .alpha(0.0f).translationX(
                                (if (right) com.renvozo.library.device.DeviceUtils.dipToPx(30f) else -com.renvozo.library.device.DeviceUtils.dipToPx(
                                    30f
                                )).toFloat()
                            )
                            .setInterpolator(
                                AccelerateInterpolator()
                            ).setDuration(1000L).start()
                    }
                })
                .start()
        }
    }

    /**
     * Full screen makes the share bar transparent with white, stroked labels; otherwise the bar is
     * white with black labels.
     */
    private fun changeScreenStyle(fullScreen: Boolean) {
        if (fullScreen) {
            binding.shareLayout.setBackgroundColor(Color.TRANSPARENT)
            changeBottomIconStyle(true)
        } else {
            binding.shareLayout.setBackgroundColor(Color.WHITE)
            changeBottomIconStyle(false)
        }
    }

    private fun changeBottomIconStyle(fullScreen: Boolean) {
        val textColor = if (fullScreen) Color.WHITE else Color.BLACK
        binding.backBtn.setTextColor(textColor)
        binding.shareText.setTextColor(textColor)
        binding.shareText.setStroke(fullScreen)
        binding.editBtn.setTextColor(textColor)
        binding.homeText.setTextColor(textColor)
        binding.homeText.setStroke(fullScreen)
        binding.shareBtn.setTextColor(textColor)
        binding.titleText.setTextColor(textColor)
        binding.titleText.setStroke(fullScreen)
        binding.flareBtn.setTextColor(textColor)
        binding.editText.setTextColor(textColor)
        binding.editText.setStroke(fullScreen)

        binding.backBtn.setShowStroke(fullScreen)
        binding.editBtn.setShowStroke(fullScreen)
        binding.shareBtn.setShowStroke(fullScreen)
        binding.flareBtn.setShowStroke(fullScreen)

        // The flare items restyle from this extra, so every item is rebound.
        flareAdapter.putExtra("IS_FULL_SCREEN", fullScreen)
        flareAdapter.notifyAllItemsChanged()
        // 0xB3000000 is black in ARGB with alpha 0xB3, about 70 percent opaque.
        binding.saveFrame.setBackgroundColor(if (fullScreen) 0xB3000000.toInt() else Color.WHITE)
        binding.topDivider.setBackgroundColor(if (fullScreen) Color.TRANSPARENT else 0xFFF0F0F0.toInt())
    }

    /**
     * Volume keys are always consumed here, so they never reach the default handling. A key-down
     * saves with mode 1 only when back is allowed, the effect is ready and no share sheet is open.
     * checkIsOnProcessBitmap runs before the share check, so it can still set the pending mode.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val code = event.keyCode
        if (code != KeyEvent.KEYCODE_VOLUME_UP && code != KeyEvent.KEYCODE_VOLUME_DOWN) {
            return super.dispatchKeyEvent(event)
        }
        // Volume keys save the photo.
        if (event.action == KeyEvent.ACTION_DOWN && isCanBack &&
            !checkIsOnProcessBitmap(
                TempMode.defaultMode
            ) && !isShareFragmentShown
        ) {
            onClickSave(1)
        }
        return true
    }


    /**
     * After the base class declines the key, it is swallowed while work is pending. It closes the
     * flare panel if that panel is open, and otherwise removes the fragment and logs the back type
     * for this path.
     */
    override fun onBackPressed(): Boolean {
        if (super.onBackPressed()) {
            return true
        }
        if (!this.isCanBack) {
            return true
        }
        if (binding.rlBlurContainer.visibility == View.VISIBLE) {
            hideBlurContainer()
        } else {
            removeSelf(true)
            val hashMap = HashMap<String, String>(4)
            hashMap["back_type"] = "物理返回键"
            AnalyticsAgent2.logEvent("movecheck_back", hashMap)
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNewMovieConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dismiss listener set in onSaveSuccess refers to this fragment, so it is cleared from
        // RatingPrompter here.
        RatingPrompter.getInstance().clearDismissListener()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the image view's resources together with the view. Rendering itself is paused and
        // resumed in onPause and onResume.
        binding.sourceImageView.release()
    }

    override fun onPause() {
        super.onPause()
        binding.sourceImageView.pauseRender()
        // Page timing stops and starts only when no share sheet is shown.
        if (!isShareFragmentShown) AnalyticsAgent2.pageStop(
            "confirmpage_movie"
        )
    }

    override fun onResume() {
        super.onResume()
        binding.sourceImageView.resumeRender()
        if (!isShareFragmentShown) {
            AnalyticsAgent2.pageStart(
                "confirmpage_movie"
            )
        }
        // The appearance event is logged unless a share fragment tagged BaseShareFragment is
        // present and visible.
        val fragment =
            childFragmentManager.findFragmentByTag("BaseShareFragment") as BaseShareFragment?
        if (fragment == null || !fragment.isVisible) {
            AnalyticsAgent2.logEventSimple(
                "movecheck_appr"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before initObservers, because observers reach changeBottomIconStyle,
        // which uses the flareAdapter created during initView.
        initView()
        initObservers()
    }

    override fun onShareDismissed() {
        super.onShareDismissed()
        // Once the share sheet closes, the photo is handed to onAlbumPhotoData with
        // shouldSaveToAlbum set, and the mask added in toShare is removed.
        shouldSaveToAlbum = true
        onAlbumPhotoData(movieConfirmViewModel.photoData)
        binding.shareMask.visibility = View.GONE
    }

    /**
     * Fast repeated taps are dropped. Save, share and edit first go through
     * checkIsOnProcessBitmap, which defers them while the effect loads. The flare panel opens only
     * once the effect is ready, and tapping the open panel closes it.
     */
    fun onClick(view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        val viewId = view.id
        if (viewId == binding.backContainer.id) {
            onClickBack()
        } else if (viewId == binding.saveLoadingView.id) {
            if (!checkIsOnProcessBitmap(
                    TempMode.saveMode
                )
            ) {
                onClickSave(0)
            }
        } else if (viewId == binding.shareContainer.id) {
            if (!checkIsOnProcessBitmap(
                    TempMode.shareMode
                )
            ) {
                onClickShare()
            }
        } else if (viewId == binding.editContainer.id) {
            if (!checkIsOnProcessBitmap(
                    TempMode.editMode
                )
            ) {
                onClickEdit()
            }
        } else if (viewId == binding.flareContainer.id) {
            if (!movieConfirmViewModel.isInitEffectDone) {
                return
            }
            AnalyticsAgent2.logEventSimple("movie_light")
            showBlurContainer()
        } else if (viewId == binding.rlBlurContainer.id) {
            hideBlurContainer()
        }
    }

    /**
     * Values for mCacheClickBtnMode. noneMode (-1) means no pending tap, and saveMode (0) and
     * defaultMode (1) replay as onClickSave(0) and onClickSave(1).
     */
    class TempMode {

        companion object {
            var saveMode = 0
            var noneMode = -1
            var defaultMode = 1
            var shareMode = 2
            var editMode = 3
        }

    }

        /**
         * Both dismissing and choosing an option remove the fragment through removeSelf(true);
         * cancelling does nothing.
         */
        class DialogCallback(private val fragment: MovieConfirmFragment) : OptionDialog.OptionListener {

            override fun onDismiss() {
                fragment.removeSelf(true)
            }

            override fun onOptionClick(context: Context, index: Int) {
                fragment.removeSelf(true)
            }

            override fun onCancel() {

            }
        }

}
