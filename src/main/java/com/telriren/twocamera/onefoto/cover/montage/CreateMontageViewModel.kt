/*
 * Turns a chosen photo into a custom montage AR material: a processed face image is uploaded, the
 * returned zip is downloaded, unpacked and registered. uploadMontageServer runs on the UI thread,
 * publishes the preview image and the uploading state, then hands the work to a background task.
 * That task masks the other faces, crops or scales the image, signs the request and posts it. A
 * parsed response leads to downloadFileTask, whose listener unpacks into a material directory and
 * emits the new material through createMontageEvent. Every outcome is reported as an integer state
 * on updateMontageFollowEvent, and isCreateEnable, cleared by cancelUploadingMontage, makes
 * results that arrive late resolve to canceled.
 */
package com.telriren.twocamera.onefoto.cover.montage

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextUtils
import androidx.annotation.UiThread
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.elrovio.camera.montage.FaceBitmapCropper
import com.elrovio.camera.montage.MontageHelper
import com.elrovio.camera.montage.MontagePaths
import com.elrovio.camera.montage.bean.MontageAdjustManager
import com.elrovio.camera.montage.bean.MontageUploadBean
import com.elrovio.materialmanager.DownloadTask
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.AppTools
import com.elrovio.util.TaskExecutor
import com.elrovio.util.common.BitmapBytes
import com.elrovio.util.common.ValueCallback2
import com.elrovio.util.download.TimedTask
import com.quarerio.cameraselfie.telriren.sweetcamera.face.FaceDetector
import com.quarerio.cameraselfie.telriren.sweetcamera.util.NetUtil
import com.renvozo.core.types.NativeBitmap
import com.renvozo.library.application.BaseApplication
import com.renvozo.library.util.Debug.Debug
import com.renvozo.mtlab.hmacsha.NetTimeIntentService
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialManager
import com.zenralor.browone.utils.GsonUtils
import com.zenralor.sweetphoto.bean.ArMaterial
import com.zenralor.sweetphoto.bean.ArMaterialGroup
import app.material.MaterialUtils

class CreateMontageViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * State codes sent through updateMontageFollowEvent. The constants are private, so observers
     * compare against these accessor functions instead.
     */
    companion object {
        private const val STATE_UPLOADING = 100
        private const val STATE_ERROR = -1
        private const val STATE_FAILED = 0
        private const val STATE_CANCELED = 1

        fun stateCanceled() = STATE_CANCELED
        fun stateFailed() = STATE_FAILED
        fun stateUploading() = STATE_UPLOADING
        fun stateError() = STATE_ERROR
        fun stateDone() = STATE_DONE
        private const val STATE_DONE = 200

    }


    /**
     * 创建蒙太奇成功事件
     */
    val createMontageEvent: MutableLiveData<ArMaterial> by lazy {
        MutableLiveData<ArMaterial>()
    }

    /**
     * 上传状态事件
     *
     */
    val updateMontageFollowEvent: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    /**
     * 上传中展示的图片
     */
    val loadingImageEvent: MutableLiveData<Bitmap> by lazy {
        MutableLiveData<Bitmap>()
    }




    /**
     * 判断是否可以继续新建蒙太奇
     */
    var isCreateEnable = true

    /**
     * Aborts the pending request and clears isCreateEnable, so a response or finished download
     * that arrives afterwards posts canceled instead of creating a material. It assigns value
     * directly, so it must be called on the main thread.
     */
    fun cancelUploadingMontage(isFromUser: Boolean) {
        MontageHelper.cancelRequest()
        isCreateEnable = false

        updateMontageFollowEvent.value = stateCanceled()
    }

    /**
     * True only while the last published state is STATE_UPLOADING. When nothing has been published
     * yet, the value is null and the result is false.
     */
    fun isUploadingMontage(): Boolean {

        val loading = updateMontageFollowEvent.value

        return loading != null && loading == STATE_UPLOADING
    }

    /**
     * 上传
     * @param effectBitmap 效果图
     * @param faceIndex : 0 代表第一张脸  ，1代表第二张脸
     * @param picSource 图片来源
     */
    @UiThread
    fun uploadMontageServer(effectBitmap: Bitmap, faceIndex: Int, picSource: Int) {
        // These setValue calls publish at once and need the main thread, hence @UiThread. Every
        // later report uses postValue, because it comes from worker or callback threads.
        loadingImageEvent.value = effectBitmap
        updateMontageFollowEvent.value = stateUploading()
        // Re-arms creation after an earlier cancel, so this new upload is allowed to finish.
        isCreateEnable = true

        AnalyticsAgent2.logEventSimple("montage_create_photoreq")
        // 网络是否可用
        if (!com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
            updateMontageFollowEvent.postValue(stateError())
            return
        }

        //网络可用，需要走上传逻辑



        // 输入的bitmap是否有效
        if (!com.renvozo.library.k.e.BitmapUtils.isAvailable(effectBitmap)) {
            updateMontageFollowEvent.postValue(stateFailed())
            return
        }


        // The same network and bitmap checks run again inside the task, since conditions can
        // change before the task starts.
        TaskExecutor.submitFast(object : TimedTask("创建蒙太奇") {
            override fun execute() {

                AnalyticsAgent2.logEventSimple("montage_create_photoreq")
                // 网络是否可用
                if (!com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                    updateMontageFollowEvent.postValue(stateError())
                    return
                }

                //网络可用，需要走上传逻辑



                // 输入的bitmap是否有效
                if (!com.renvozo.library.k.e.BitmapUtils.isAvailable(effectBitmap)) {
                    updateMontageFollowEvent.postValue(stateFailed())
                    return
                }

                //生成nativeBitmap
                val originNativeBitmap = NativeBitmap.createBitmap(effectBitmap)
                //检测人脸
                val nativeDetectFaceResult = FaceDetector.getInstance().detectFace(originNativeBitmap)
                val originBitmap = originNativeBitmap.image

                val list2 = mutableListOf<RectF>()


                // A missing result or face list ends the flow with the failed state.
                if (nativeDetectFaceResult != null && nativeDetectFaceResult.faces != null) {
                    //記錄这个用户最初选择的是男生还是女生
                    val isMale = MontageHelper.hasFaceAt(nativeDetectFaceResult, faceIndex)

                    //如果检测到人脸的个数多于1，则进行挡人脸处理
                    //选择哪个人就留下哪个人
                    if (nativeDetectFaceResult.faces.size > 1) {
                        // Only drawn when two or more faces are found. list2 keeps detection
                        // order, so faceIndex must index faces in that same order.
                        val canvas = Canvas(originBitmap)
                        for (face in nativeDetectFaceResult.faces) {
                            list2.add(face.faceBounds)
                        }
                        for (i in 0 until list2.size) {
                            if (i != faceIndex) {
                                val rectF = list2[i]
                                // Face bounds are multiplied by the bitmap size, so they are
                                // treated as fractions. Example: left 0.25 on a 1000-px-wide image
                                // gives a rectangle starting at x=250.
                                val left = rectF.left * originBitmap.width
                                val top = rectF.top * originBitmap.height
                                val right = rectF.right * originBitmap.width
                                val bottom = rectF.bottom * originBitmap.height
                                val rectF1 = RectF(left, top, right, bottom)
                                val paint = Paint()
                                paint.color = Color.WHITE
                                paint.style = Paint.Style.FILL
                                // Every face except the chosen one is covered with an opaque white
                                // rectangle, so the second detection should find only the kept
                                // face.
                                canvas.drawRect(rectF1, paint)
                            }
                        }
                    }
                    // The masked image is detected again. That face count, not the first one,
                    // picks scaling versus cropping.
                    val nativeBitmap1 = NativeBitmap.createBitmap(originBitmap)

                    val nativeDetectFaceResult1 = FaceDetector.getInstance().detectFace(nativeBitmap1)

                    if (nativeDetectFaceResult1 != null && nativeDetectFaceResult1.faces != null) {
                        //进行缩小或剪切
                        val scaledNativeBitmap = if (nativeDetectFaceResult1.faces.size > 1) {
                            //存在多人脸，需要缩小
                            FaceBitmapCropper.scaleDownToLimit(
                                nativeBitmap1,
                                nativeDetectFaceResult1
                            )
                        } else {
                            // With one face left the image is cropped around it. When several
                            // faces still show, the whole image is scaled down instead.
                            FaceBitmapCropper.cropToFace(
                                nativeBitmap1,
                                nativeDetectFaceResult1
                            )
                        }

                        // The image is scaled against an 800 by 800 bound before encoding. An
                        // unusable result posts failed.
                        val scaledImage = BitmapBytes.scaleBitmap(
                            scaledNativeBitmap.image,
                            800f,
                            800f,
                            false,
                            false
                        )
                        if (!com.renvozo.library.k.e.BitmapUtils.isAvailable(scaledImage)){
                            updateMontageFollowEvent.postValue(stateFailed())
                            return
                        }

                        // The same legacy-mode flag picks this gid and the test or v1 endpoint
                        // below, so the two choices stay in step.
                        val gid: String?
                        if (AppTools.isLegacyMode()) {
                            gid = "330"
                        } else {
                            gid = "331"
                        }
                        val ak = "YOUR_ACCESS_KEY"
                        val sign = "YOUR_SECRET_KEY"

                        // The signature combines the gid path, both keys and the cached network
                        // time. It is sent as the Authorization header, with AuthorizationType
                        // naming the scheme.
                        val configSign = com.renvozo.mtlab.mtaibeautysdk.api.SignatureHolder.SignatureBuilder()
                            .setPath(gid)
                            .setAccessKey(ak)
                            .setQuery(sign)
                            .setTimestamp(NetTimeIntentService.cachedNetTime)
                            .signWithAccessKey()


                        val mHeadParams = com.renvozo.mtlab.mtaibeautysdk.net.header.RequestHeaders()
                        mHeadParams.add("Gid", gid) //330/331
                        mHeadParams.add("phone_gid", MontageHelper.getUid())
                        mHeadParams.add("phone_uid", MontageHelper.getEmptyString())
                        mHeadParams.add("Authorization", configSign) //sign
                        mHeadParams.add("AuthorizationType", "1") //sign 加密方式


                        // Trace span opened around the rule computation and closed by
                        // config.end().
                        val config = com.renvozo.mtlab.mtaibeautysdk.core.ProcessTrace.Builder().setName("压缩图片").build()

                        val ruleString = com.renvozo.mtlab.mtaibeautysdk.data.CacheStore.read(
                            "RULEA_DATA",
                            0
                        )
                        // The cached rule string and the Wi-Fi state decide how the image is
                        // encoded. Only the first returned byte array goes into the request body.
                        val dataBytes = com.renvozo.mtlab.mtaibeautysdk.helper.BeautyRuleCalculator.calculate(
                            NetUtil.isWifiConnected(BaseApplication.getApplication()),

                            ruleString,
                            scaledImage,
                            null
                        )
                        config.end()


                        // 请求获得下载地址


                        val url1 = MontageHelper.buildMediaJson(null, null, null, true, dataBytes[0])


                        val urlString1 = if (AppTools.isLegacyMode()) {
                            "https://openapi.mtlab.renvozo.com/test/EmojMaterialB+"
                        } else {
                            "https://openapi.mtlab.renvozo.com/v1/EmojMaterialB+"
                        }

                        // The post is asynchronous, so each result is reported from the callback
                        // with postValue.
                        com.renvozo.mtlab.mtaibeautysdk.net.request.RequestBuilder().setBody(url1).setUrl(urlString1).setHeaders(mHeadParams.build()).build()
                            .postAsync(
                                com.renvozo.mtlab.mtaibeautysdk.core.ProcessTrace.Builder().setName("变美").enableNetworkLog(true).enableReport(true)
                                    .build(), object : com.renvozo.mtlab.mtaibeautysdk.callback.RequestCallback {


                                    override fun onFailure(code: Int, msg: String) {
                                        Debug.debug("montage", "code == $code   msg ===== $msg")
                                        // Codes 400 and 415 both give failed. Other codes give
                                        // canceled when the message mentions Canceled, an aborted
                                        // SSL handshake or a closed socket, and error otherwise.
                                        when (code) {
                                            //code 400 ，重新让其选择下
                                            400 -> {
                                                updateMontageFollowEvent.postValue(stateFailed())
                                            }
                                            //code 415，提示更换一张,
                                            415 -> {
                                                updateMontageFollowEvent.postValue(stateFailed())
                                            }

                                            else-> {
                                                if (!TextUtils.isEmpty(msg) && (msg.contains("Canceled") || msg.contains("SSL handshake aborted") || msg.contains("Socket closed"))){
                                                    updateMontageFollowEvent.postValue(stateCanceled())

                                                }else{
                                                    updateMontageFollowEvent.postValue(stateError())
                                                }

                                            }
                                        }
                                    }

                                    override fun onResponse(json: String) {
                                        // Any parse exception becomes null and is reported as
                                        // error.
                                        val result = try {
                                            GsonUtils.getGson().fromJson(
                                                json,
                                                MontageUploadBean::class.java
                                            )
                                        } catch (e: Exception) {
                                            null
                                        }
                                        //请求的结果成功
                                        if (result != null) {
                                            //最后一个check
                                            if (!isCreateEnable){
                                                updateMontageFollowEvent.postValue(stateCanceled())
                                                return
                                            }
                                            val parameter = result.getParameter()
                                            // The zip address from the response, plus the detected
                                            // gender flag and the picture source, go to the
                                            // download step.
                                            downloadFileTask(parameter.zipFile,isMale,picSource)

                                        } else {
                                            updateMontageFollowEvent.postValue(stateError())
                                        }

                                    }
                                })
                    } else {
                        updateMontageFollowEvent.postValue(stateFailed())
                        return
                    }


                } else {
                    updateMontageFollowEvent.postValue(stateFailed())
                    return
                }
            }
        })






    }


    /**
     * 下载并解压缩模板文件
     *
     */
    private fun downloadFileTask(url: String, isMale:Boolean, picSource: Int) {
        // Downloads into the montage zip path. On failure the partial file is deleted and failed
        // is posted.
        val downloadTask = DownloadTask.create(url, MontageHelper.getMontageZipPath())
            .setFailListener(DownloadTask.FailListener { task, e ->
                com.renvozo.library.k.g.FileUtils.delete(task.filePath)
                updateMontageFollowEvent.postValue(stateFailed())

            })
            .setFinishListener(DownloadTask.FinishListener { task, filePath ->

               if (!isCreateEnable){
                   updateMontageFollowEvent.postValue(stateCanceled())
                   return@FinishListener
               }

                //下载完成先解压zip文件
                ArMaterialManager.getInstance().findGroupByNumber(
                    6,
                    object : ValueCallback2<ArMaterialGroup> {
                        // When group 6 is not found, the callback returns without posting any
                        // state.
                        override fun onResult(result: ArMaterialGroup?) {
                            result?:return
                            // 没有素材时使用自定义素材的起始ID
                            val materialID =
                                if (result.getMaterials() == null || result.getMaterials().size <= 0) 60000000L else result.getMaterials()
                                    .get(0).id + 1L
                            // The new id is the first material's id plus one. For example, a first
                            // id of 60000007 gives 60000008, while an empty group starts at
                            // 60000000. The number field reuses that id truncated to Int.
                            val material = ArMaterial()
                            //判断为自定义蒙太奇
                            material.setId(materialID)
                            material.setNumber(materialID.toInt())
                            material.setGroupNumber(6)
                            material.setIsHot(0)
                            material.setSort(0)
                            material.setDownloadProgress(100)
                            material.setIsDownload(1)
                            material.setBgmFlag(0)
                            material.setRegionHotSort(-1)
                            material.setIsDownloading(0)
                            material.setDownloadTime(System.currentTimeMillis())
                            material.setArTipType(1)


                            // The extraction directory is derived from the material, so it depends
                            // on the id set above.
                            val materialRootDir = MontagePaths.getMaterialRootDir(material)

                            val unzipResult = MaterialUtils.unzipFile(filePath, materialRootDir)
                            // The unzip result counts only if ar/configuration.plist exists
                            // afterwards. A reported success without that file is treated as
                            // failure.
                            var unzipSuccess = false
                            // 只有解压出配置文件时才以解压结果为准
                            if (com.renvozo.library.k.g.FileUtils.exists("${MontagePaths.getMaterialRootDir(material)}/ar/configuration.plist")) {
                                unzipSuccess = unzipResult

                            }


                            // A failed unzip deletes only the zip and leaves any partly extracted
                            // directory.
                            if (!unzipSuccess) {
                                updateMontageFollowEvent.postValue(stateFailed())
                                //删除zip文件
                                com.renvozo.library.k.g.FileUtils.delete(filePath)
                                return
                            }

                            try {

                                // If the user record cannot be set up, both the zip and the
                                // extracted directory are removed before failed is posted.
                                MontageAdjustManager.initUserRecord(material)

                            } catch (e: Exception) {
                                updateMontageFollowEvent.postValue(stateFailed())

                                //失败时删除zip文件和解压文件
                                com.renvozo.library.k.g.FileUtils.delete(filePath)
                                com.renvozo.library.k.g.FileUtils.delete(materialRootDir)
                                return
                            }

                            // Success is signaled only through createMontageEvent, after the
                            // version is applied and the zip is deleted. updateMontageFollowEvent
                            // gets no new state here.
                            MontagePaths.applyArVersion(material)
                            //下载完成删除zip文件
                            com.renvozo.library.k.g.FileUtils.delete(filePath)


                            createMontageEvent.postValue(material)


                        }
                    })
            })

        // Nothing downloads until start is called, after both listeners are attached.
        downloadTask.start()
    }

}
