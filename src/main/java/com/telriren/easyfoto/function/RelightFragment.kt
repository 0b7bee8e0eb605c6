/*
 * Runs the relight editing panel, which adds a draggable light layer and a RelightProcessor to the
 * studio pipeline once the relight material is on the device. onCreate registers for EventBus
 * download events, onCreateView builds the layer and binding, and onGlResourceInit either builds
 * the effect or gets the material first. A download can be auto-started, offered in a dialog or
 * refused for lack of network, and an offer or refusal can end in exit(true). The seek bar and the
 * layer callback both write into autoProcessor and request a render. Until onInitEffect sets the
 * processor, those safe calls do nothing.
 */
package com.telriren.easyfoto.function

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.ViewDataBinding
import dialog.BaseBindingDialog
import app.beauty.prefs.BeautyPrefs
import app.toast.ToastUtils
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentStudioRelightBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.util.NetUtil
import com.elrovio.comic.widget.ProgressDialog
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.DialogUtils
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.XSeekBar
import com.elrovio.widget.dialog.pager.ConfirmDialog
import com.elrovio.widget.dialog.pager.PrimaryClickListener
import com.elrovio.widget.dialog.pager.SecondaryClickListener
import com.telriren.easyfoto.DimenConfig
import com.telriren.easyfoto.effect.AutoManualResult
import com.telriren.easyfoto.effect.EffectResult
import com.telriren.easyfoto.layer.RelightLayer
import com.telriren.easyfoto.processor.RelightProcessor
import com.telriren.easyfoto.sub.SubModuleEnum
import com.telriren.filters.utils.MaterialDownloadInfo
import com.telriren.filters.utils.RelightMaterialHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RelightFragment : BaseSubFragment<AutoManualResult>() {

    /**
     * Stays null until onInitEffect runs, so slider and light-drag input before the material is
     * ready changes nothing on screen.
     */
    var autoProcessor: RelightProcessor? = null

    override var effectResult: AutoManualResult = AutoManualResult(SubModuleEnum.Relight)

    private lateinit var viewBinding: FragmentStudioRelightBinding
    private lateinit var relightLayer: RelightLayer
    override var panelHeight: Float = DimenConfig.size152.toFloat()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.seekBar.addOnProgressChangeListener(object :
            XSeekBar.OnProgressChangeListener {
            // Only changes flagged fromUser are saved in effectResult, but every change reaches
            // the processor scaled to 0..1, e.g. progress 65 gives a light strength of 0.65.
            override fun onProgressChange(progress: Int, max: Float, fromUser: Boolean) {
                if (fromUser) {
                    effectResult.putAutoEffectAlpha(progress)
                }
                autoProcessor?.setLightProgress(progress / 100.0f)
                autoProcessor?.let { it.requestRender() }
            }
        })
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        needAnimation = false
        val layer = RelightLayer(mActivity)
        addLayer(layer)
        // Dragging the light on the layer moves the processor's light centre and redraws, once the
        // processor exists.
        layer.setCallback { x: Float, y: Float ->
            autoProcessor?.setLightCenter(x, y)
            autoProcessor?.let { it.requestRender() }
        }
        relightLayer = layer
        // viewBinding is lateinit, so onViewCreated and every later method depend on onCreateView
        // having run first.
        viewBinding = FragmentStudioRelightBinding.inflate(inflater)
        viewBinding.setFragment(this)
        return viewBinding.root
    }

    /**
     * Both the in and out animations ignore the passed view and always animate frameLayout.
     */
    override fun animateIn(animationView: View?, action: () -> Unit) {
        super.animateIn(viewBinding.frameLayout, action)
    }

    override fun animateOut(animationView: View?, action: () -> Unit) {
        super.animateOut(viewBinding.frameLayout, action)
    }

    /**
     * Posts to the main thread, so callers on other threads can use it. It only shows the dialog
     * if it isn't already showing, so a repeat call just resets the listener and message.
     * Cancelling the dialog stops the material download and closes the panel.
     */
    private fun showDownloadProcess() {
        MainThreadHelper.runOnMain(object : Runnable {
            override fun run() {
                downloadProgressDialog.setCancelListener(object : DialogInterface.OnCancelListener {
                    override fun onCancel(dialog: DialogInterface) {
                        downloadProgressDialog.dismiss()
                        RelightMaterialHelper.getInstance().cancelDownload(mActivity)
                        exit(true)
                    }
                })
                downloadProgressDialog.setMessage(mActivity.getString(R.string.beauty_update_material))
                if (!downloadProgressDialog.isShowing) {
                    downloadProgressDialog.show()
                }
            }
        })
    }

    override fun beforeAnimateOut() {
        ViewUtils2.hide(viewBinding.contrast)
        ViewUtils2.hide(viewBinding.rlUserGuide)
    }

    override fun beforeAnimateIn() {
        ViewUtils2.hide(viewBinding.contrast)
    }

    override fun afterAnimateIn() {
        ViewUtils2.show(viewBinding.contrast)
    }

    /**
     * Built on first use; the isShowing checks in the download event handler also create it if
     * nothing has shown it yet.
     */
    private val downloadProgressDialog: ProgressDialog by lazy {
        ProgressDialog(
            mActivity, R.style.updateDialog
        )
    }

    /**
     * Does nothing if the activity is no longer usable. The secondary button carries the "ok" text
     * and starts the download only when a network is available and the material isn't marked
     * downloaded. Otherwise it shows a no-network notice whose button exits. The primary button
     * carries the "cancel" text and exits.
     */
    private fun showUpdateDialog() {
        if (DialogUtils.isContextInvalid(mActivity)) return
        ConfirmDialog.Builder().setMessage(mActivity.getString(R.string.beauty_material_update_message))
            .setCancelText(getString(R.string.beauty_material_update_ok)).setCancelable2(false)
            .setCancelListener(object : SecondaryClickListener {
                override fun onClick(dialog: BaseBindingDialog<*>) {
                    if (com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable(mActivity) && !BeautyPrefs.isRelightMaterialDownloaded(
                            mActivity
                        )
                    ) {
                        showDownloadProcess()
                        RelightMaterialHelper.getInstance().startDownload()
                    } else {
                        ConfirmDialog.Builder()
                            .setMessage(mActivity.getString(R.string.beauty_material_update_not_net))
                            .setCancelText(mActivity.getString(R.string.ar_i_know)).setCancelable2(true)
                            .setCancelListener(object : SecondaryClickListener {
                                override fun onClick(dialog: BaseBindingDialog<*>) {
                                    exit(true)
                                    dialog.dismiss()
                                }
                            }).build().showOnTopActivity()
                    }
                    // Closes the update prompt after either branch, including when the no-network
                    // notice has just been shown on top.
                    dialog.dismiss()
                }
            }).setConfirmText(getString(R.string.beauty_material_update_cancel))
            .setConfirmListener(object : PrimaryClickListener {
                override fun onClick(dialog: BaseBindingDialog<*>?) {
                    exit(true)
                    dialog?.dismiss()
                }
            }).build().showOnTopActivity()
    }

    /**
     * 初始化打光效果处理器
     */
    private fun onInitEffect() {
        // The processor is added to the pipeline and stored before the face check, so it stays in
        // place even when the slider is later disabled.
        val processor = RelightProcessor()
        processor.also { addProcessor(it) }
        relightLayer.setSubEffect(studioViewModel.imageData)
        autoProcessor = processor

        //第一次需要显示具体功能  判断条件是是否有人脸  有人脸动画指引
        MainThreadHelper.runOnMain(object : Runnable {
            override fun run() {
                // Uses the first face's normalized rect. A width of 0.3 passes the 0.2 threshold
                // and starts the light at 65, while 0.15 shows a toast and locks the slider.
                val fr = studioViewModel.detectData.faceData.faceData.getNormalizedFaceRect(0)
                if (fr.width() > 0.2f) {
                    effectResult.putAutoEffectAlpha(65)
                    viewBinding.seekBar.setProgress(effectResult.getAutoEffectAlphaAt(), true)
                    //指引
                    if (BeautyPrefs.isRelightGuideShown(mActivity)) {
                        BeautyPrefs.setRelightGuideShown(mActivity, false)
                        showUserGide()
                    } else {
                        relightLayer.setIndicatorVisible(true)
                    }
                } else {
                    ToastUtils.showLongRes(R.string.beauty_face_unavailable_tip)
                    viewBinding.seekBar.setSeekEnable(false)
                }
            }
        })
    }

    private fun showUserGide() {
        // The text fades 1 → 0 → 1 over 800 ms and repeats once, 1600 ms in all. Three seconds
        // after it ends, a simulated click on the guide dismisses it through GuideClickListener.
        val animator = ValueAnimator.ofFloat(1.0f, 0.0f, 1.0f)
        animator.duration = 800L
        animator.repeatCount = 1
        animator.addUpdateListener { animation ->
            val alpha = animation.animatedValue as Float
            viewBinding.tvLightGuide.setAlpha(alpha)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                MainThreadHelper.postDelayedToMain(object : Runnable {
                    override fun run() {
                        viewBinding.rlUserGuide.performClick()
                    }
                }, 3000L)
            }
        })

        val relativeLayout = viewBinding.rlUserGuide
        ViewUtils2.show(relativeLayout)

        relativeLayout.setOnClickListener(GuideClickListener(relativeLayout, animator, this))

        animator.start()
    }

    /**
     * Shared by a real tap and the delayed simulated tap. It stops the fade, hides the guide and
     * also hides the light indicator.
     */
    private inner class GuideClickListener(
        private val layout: RelativeLayout, private val animator: ValueAnimator,
        private val fragment: RelightFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            animator.cancel()
            ViewUtils2.hide(layout)
            fragment.relightLayer.setIndicatorVisible(false)
        }
    }

    /**
     * Releases the processor's GL resources after the base class does its own release.
     */
    override fun onGlResourceRelease() {
        super.onGlResourceRelease()
        autoProcessor?.onGlResourceRelease()
    }

    /**
     * Logs the final slider value and purchase status before the base confirm runs.
     */
    override fun onClickConfirm() {
        val map: MutableMap<String, String> = HashMap(4)
        map["打光滑竿值"] = effectResult.getAutoEffectAlphaAt().toString()
        map["是否购买"] = EffectResult.purchaseStatusText(effectResult, false)
        AnalyticsAgent2.logEvent("beaurelightyes", map)
        super.onClickConfirm()
    }

    /**
     * Checked in order: material already downloaded builds the effect at once, Wi-Fi downloads
     * without asking, any other network asks first, and no network shows a notice that exits.
     */
    override fun onGlResourceInit() {
        if (BeautyPrefs.isRelightMaterialDownloaded(mActivity)) {
            onInitEffect()
        } else if (NetUtil.isWifiConnected(mActivity)) {
            showDownloadProcess()
            RelightMaterialHelper.getInstance().startDownload()
        } else if (com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable(mActivity)) {
            showUpdateDialog()
        } else {
            ConfirmDialog.Builder()
                .setMessage(mActivity.getString(R.string.beauty_material_update_not_net))
                .setCancelText(mActivity.getString(R.string.ar_i_know)).setCancelable2(true)
                .setCancelListener(object : SecondaryClickListener {
                    override fun onClick(dialog: BaseBindingDialog<*>) {
                        exit(true)
                        dialog.dismiss()
                    }
                }).build().showOnTopActivity()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Ignores events when the activity is gone or finishing, when the payload is not a
     * RelightDownloadInfo, and when its key doesn't match the relight material key. States other
     * than 1, 2 and 3 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRelightMaterialDownloadEvent(downloadEvent: MaterialDownloadInfo.MaterialInfoHolder) {
        val activity: Activity? = mActivity
        if (activity == null || activity.isFinishing) return
        val `object` = downloadEvent.info
        if (`object` !is RelightMaterialHelper.RelightDownloadInfo) return
        val info: RelightMaterialHelper.RelightDownloadInfo = `object`
        if (info.key == activity.getString(R.string.relight_online_materials)) {
            // State 3 saves the downloaded flag, closes the progress dialog and builds the effect
            // on the GL thread, where onGlResourceInit would otherwise have built it.
            if (info.state == 3) {
                BeautyPrefs.setRelightMaterialDownloaded(
                    activity,
                    true
                )
                if (downloadProgressDialog.isShowing) downloadProgressDialog.dismiss()
                runOnGlThread {
                    onInitEffect()
                }
            } else if (info.state == 1) {
                // Progress only moves while the dialog is visible, so updates after a cancel are
                // dropped.
                if (downloadProgressDialog.isShowing) downloadProgressDialog.setProgress(info.percent)
            } else if (info.state == 2) {
                // State 2 closes the dialog and leaves the panel.
                if (downloadProgressDialog.isShowing) downloadProgressDialog.dismiss()
                exit(true)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here so download events raised during onGlResourceInit are received.
        EventBus.getDefault().register(this)
    }
}
