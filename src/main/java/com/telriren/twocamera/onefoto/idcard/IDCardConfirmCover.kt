package com.telriren.twocamera.onefoto.idcard

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.CoverIdCardConfirmBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.util.BitmapSaveUtils
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.TaskExecutor
import com.elrovio.util.ViewUtils2
import com.telriren.twocamera.onefoto.cover.AbsCover

/**
 * Shows the ID photo just taken: retake goes back to the preview, save writes it and returns its
 * path to the caller as "saveUri".
 */
class IDCardConfirmCover : AbsCover<CoverIdCardConfirmBinding>() {

    val idViewModel by lazy {
        ViewModelProvider(container.mActivity)[IDCardViewModel::class.java]
    }

    /** A picture was taken and its frame is awaited. */
    private var awaitingFrame = false

    private var photo: Bitmap? = null

    override fun getLayoutId(): Int {
        return R.layout.cover_id_card_confirm
    }

    override fun initView() {
        ViewUtils2.hideView(mViewBinding.root)
        mViewBinding.container.setOnClickListener { retake() }
        mViewBinding.iconView.setOnClickListener { retake() }
        mViewBinding.frame1.setOnClickListener { save() }
    }

    override fun initData() {
        idViewModel.captureInProgress.observe(container.mActivity, Observer { capturing ->
            if (capturing == true) {
                awaitingFrame = true
            }
        })
        idViewModel.frameData.observe(container.mActivity, Observer { frame ->
            if (frame == null || !awaitingFrame) return@Observer
            awaitingFrame = false
            photo = frame.firstBitmap
            mViewBinding.image.setImageBitmap(photo)
            ViewUtils2.showView(mViewBinding.root)
            idViewModel.pausePreview()
        })
    }

    private fun isShown(): Boolean = mViewBinding.root.visibility == android.view.View.VISIBLE

    private fun retake() {
        photo = null
        ViewUtils2.hideView(mViewBinding.root)
        idViewModel.resumePreview()
    }

    private fun save() {
        val bitmap = photo ?: return
        if (mViewBinding.loadingView.isLoading) return
        mViewBinding.loadingView.startLoading()
        val activity = container.mActivity
        TaskExecutor.postSlow("IDCardSave", Runnable {
            val path = PathUtil.createSaveImagePath()
            val saved = BitmapSaveUtils.saveBitmap(bitmap, path, false)
            MainThreadHelper.runOnMain(Runnable {
                mViewBinding.loadingView.finishLoading()
                if (saved) {
                    activity.setResult(Activity.RESULT_OK, Intent().putExtra("saveUri", path))
                    activity.finish()
                }
            })
        })
    }

    override fun onDispatchBackPressed(): Boolean {
        if (isShown()) {
            retake()
            return true
        }
        return false
    }
}
