/*
 * Shows an image from a CAImageInfo extra in a crop view, with the aspect ratio fixed by the
 * WebEntity's cropValue, then crops the image and saves it. onCreate finishes at once if either
 * extra or the ratio is missing. Once the crop view is laid out, setBitmapToCropView decodes the
 * image on a background task, scaled to the view, and sets up the view on the main thread.
 * onClickApply crops a NativeBitmap made from that decoded bitmap on another background task. It
 * writes the result as a PNG to the cache path and passes the file to CropResultSaver.
 * mSourceBitmap is the state shared between the two tasks, so applying before decoding finishes
 * only shows a failure toast.
 */
package com.telsatec.fotosweet.sweetselfieplus.xfoto

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.toast.ToastUtils
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ActivityCropPhotoBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil
import com.elrovio.camera.mvp.CropResultSaver
import com.elrovio.cloudalbum.bean.CAImageInfo
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.TaskExecutor
import com.elrovio.util.download.TimedTask
import com.renvozo.core.imageloader.MteImageLoader
import com.renvozo.core.processor.ImageEditProcessor
import com.renvozo.core.types.NativeBitmap
import com.renvozo.library.k.e.BitmapUtils
import java.io.File

class OneSweet5Activity : BaseActivity() {
    companion object {
        private val imageExtraKey = "EXTRA_IMAGE"
        fun getImageKey(): String {
            return imageExtraKey
        }
    }
    private var mImageInfo: CAImageInfo? = null
    private var mWebEntity: WebEntity? = null
    var mViewBinding: ActivityCropPhotoBinding? = null
    /**
     * This is null until the decode task in setBitmapToCropView sets it. The crop task reads it
     * from another thread.
     */
    private var mSourceBitmap: Bitmap? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_crop_photo)
        if (intent.getSerializableExtra("KEY_WEB_ENTITY") != null) {
            mWebEntity = intent.getSerializableExtra("KEY_WEB_ENTITY") as WebEntity
        }
        if (intent.getSerializableExtra(imageExtraKey) != null) {
            mImageInfo = intent.getSerializableExtra(imageExtraKey) as CAImageInfo
        }
        // cropValue must be non-empty because setBitmapToCropView splits it into the two ratio
        // numbers.
        if (mImageInfo == null || mWebEntity == null || mWebEntity?.cropValue.isNullOrEmpty()) {
            finish()
        } else {
            mViewBinding?.let { binding ->
                binding.cropView.post {
                    setBitmapToCropView(binding.cropView.width, binding.cropView.height, mImageInfo!!.width, mImageInfo!!.height)
                }
                // The confirm button only finishes the activity. The cancel button below is the
                // one that runs the crop and save.
                binding.confirmButton.setOnClickListener {
                    this@OneSweet5Activity.finish()
                }
                binding.cancelButton.setOnClickListener {
                    onClickApply()
                }

            }
        }
    }

    private fun onClickApply() {
        mViewBinding?.let { n ->
            if (n.cropView.canCrop()) {
                showWaitingDialog()
                TaskExecutor.submitFast(object : TimedTask("CropImageTask") {
                    override fun execute() {
                        // The decode may not have finished yet, or may have failed. In either
                        // case, this reports a failure instead of cropping.
                        if (mSourceBitmap == null || mSourceBitmap!!.isRecycled) {
                            MainThreadHelper.runOnMain {
                                dismissWaitingDialog()
                                ToastUtils.showShortRes(R.string.save_image_failure)
                            }
                            return
                        }
                        //执行裁剪

                        val workBitmap = NativeBitmap.createBitmap(mSourceBitmap)
                        // The cut is applied to workBitmap, using the crop view's current
                        // selection. When the cut returns false, the failure toast is shown.
                        val result = ImageEditProcessor.cut(workBitmap, n.cropView.cropSelectedRectFRatio)
                        if (result) {
                            val savePath = PathUtil.getDefaultCacheDir()
                            // The return value of save is not checked. Instead, the main-thread
                            // block checks whether the file exists.
                            BitmapUtils.save(workBitmap.image, savePath, Bitmap.CompressFormat.PNG)
                            workBitmap.recycle()
                            // Dialog and toast calls must run on the main thread, so the result is
                            // posted there.
                            MainThreadHelper.runOnMain(object : Runnable {
                                override fun run() {
                                    dismissWaitingDialog()
                                    val newFile = File(savePath)
                                    if (newFile.exists()) {
                                        val uri = android.net.Uri.fromFile(newFile)
                                        CropResultSaver.saveCropResult(this@OneSweet5Activity, uri, null, savePath)
                                    } else {
                                        ToastUtils.showShortRes(R.string.save_image_failure)
                                    }
                                }
                            })
                        } else {
                            MainThreadHelper.runOnMain {
                                dismissWaitingDialog()
                                ToastUtils.showShortRes(R.string.save_image_failure)
                            }
                        }

                    }
                })
            }


        }
    }

    private fun setBitmapToCropView(cropWidth: Int, cropHeight: Int, picWidth: Int, picHeight: Int) {
        showWaitingDialog()
        TaskExecutor.submitFast(object : TimedTask("MONTAGE-CROP-BG") {
            override fun execute() {
                when {
                    // If the view is at least as big as the image, the value passed is the image's
                    // longer side. Otherwise the two scale factors are compared. For example, with
                    // a 1080x1000 view and a 3000x4000 image, 1000/4000=0.25 is less than
                    // 1080/3000=0.36, so the value passed is max(1000, 3000*1000/4000=750), which
                    // is 1000. With a 1080x1920 view and the same image, the else branch passes
                    // max(1080, 4000*1080/3000=1440), which is 1440.
                    cropHeight >= picHeight && cropWidth >= picWidth -> {
                        mSourceBitmap = MteImageLoader.loadImageFromFileToBitmap(mImageInfo!!.imagePath, Math.max(picHeight, picWidth), true, false)
                    }
                    cropHeight * 1.0f / picHeight < cropWidth * 1.0f / picWidth -> {
                        mSourceBitmap = MteImageLoader.loadImageFromFileToBitmap(mImageInfo!!.imagePath, Math.max(cropHeight, (picWidth * cropHeight * 1.0f / picHeight).toInt()), true, false)
                    }
                    else -> {
                        mSourceBitmap = MteImageLoader.loadImageFromFileToBitmap(mImageInfo!!.imagePath, Math.max(cropWidth, (picHeight * cropWidth * 1.0f / picWidth).toInt()), true, false)
                    }
                }
                // The crop view is a UI object, so it is set up on the main looper after the
                // background decode.
                Handler(Looper.getMainLooper()).post(object : Runnable {
                    override fun run() {
                        dismissWaitingDialog()
                        try {
                            val radioste = mWebEntity!!.cropValue
                            // cropValue is expected as "w:h". For example, "3:4" gives
                            // setCropRatio(3, 4). A missing colon or a non-numeric part throws,
                            // and the catch block then closes the activity.
                            val items = radioste.split(":")
                            if (mSourceBitmap != null && !mSourceBitmap!!.isRecycled) {
                                // The bitmap is set first, then the ratio, then the rect is reset
                                // and the view refreshed. This order means the reset rect is
                                // fitted to the new image at the new ratio.
                                mViewBinding!!.cropView.setTargetBitmap(mSourceBitmap)
                                mViewBinding!!.cropView.setCropRatio(items[0].toInt(), items[1].toInt())
                                mViewBinding!!.cropView.resetCropRect()
                                mViewBinding!!.cropView.refreshCropView()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            finish()
                        }
                    }
                })
            }
        })
    }


}
