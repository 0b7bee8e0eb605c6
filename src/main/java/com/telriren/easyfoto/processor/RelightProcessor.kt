/*
 * Runs a native 3D relighting effect inside the GL context. On GL init it checks that the relight
 * material has been downloaded and is present on disk. It then sets up the native engine with the
 * model path, a body mask from the detected image, and the source and destination textures. After
 * that, render, setLightCenter and setLightProgress forward to that engine. If the material is
 * missing, the engine is never created and every forwarding call does nothing.
 */
package com.telriren.easyfoto.processor

import android.os.Environment
import com.renvozo.core.JNIConfig
import com.renvozo.core.processor.Light3DProcessor
import com.renvozo.core.types.NativeBitmap
import com.telriren.fotoeditor.utils.opengl.FBOEntity
import com.renvozo.global.billing.util.AppContext
import ai.body.AiEngineSegmentUtils
import app.beauty.prefs.BeautyPrefs
import java.io.File

/**
 * 工作在OpenGL环境下
 * 负责调整光线的位置
 */
open class RelightProcessor : BaseEffectProcessor() {

    /**
     * Stays null until onGlResourceInit finds the material, and every other method reaches it
     * through a safe call.
     */
    private var light3DProcessor: Light3DProcessor? = null

    /**
     * 光源中心坐标
     */
    fun setLightCenter(x: Float, y: Float) {
        light3DProcessor?.light3dChangeLightPos(x, y)
    }

    /**
     * 光影变化的过程
     */
    override fun render(disFBO: FBOEntity) {
        light3DProcessor?.light3dDrawLight()
    }

    override fun onGlResourceInit() {
        super.onGlResourceInit()
        // The model folder sits one level below the material directory, so the path ends in
        // MTLight3D/MTLight3D.
        val modelPath = RelightProcessor.modelPath + "/MTLight3D"
        if (BeautyPrefs.isRelightMaterialDownloaded(AppContext.getContext())
            && com.renvozo.library.k.g.FileUtils.exists(modelPath)
        ) {
            // Native configuration is initialised with the app cache directory before the engine
            // instance is requested.
            JNIConfig.instance().ndkInit(AppContext.getContext(), AppContext.getContext().cacheDir.absolutePath)
            light3DProcessor = Light3DProcessor.instance()?.apply {
                // Each setup step runs only when the step before it returns true.
                if (light3dInit()) {
                    if (light3dSetPath(modelPath, "relight_shaders")) {
                        // The body mask is segmented from a copy of the detected image scaled down
                        // to fit within 300 by 300, not from the full-size image.
                        light3dSetBodyMask(AiEngineSegmentUtils.detectBody(com.renvozo.library.k.e.BitmapUtils.scaleDownToFit(recognizeResults.detectImage, 300, 300)))

                        // Hands over the source and destination textures with the destination
                        // size, plus the full detected image as a native bitmap.
                        light3dSetPicture(srcFBOEntity.textureId, disFBOEntity.textureId, disFBOEntity.width, disFBOEntity.height,
                                NativeBitmap.createBitmap(recognizeResults.detectImage).nativeInstance(), 0)
                        //初始化参数
                        light3dChangeNumber(0.6f, 0.7f, 0.55f)
                    }
                }
            }
        }
    }

    override fun onGlResourceRelease() {
        super.onGlResourceRelease()
        light3DProcessor?.light3dRelease()
    }

    /**
     * Forwards the mix amount to the engine, and does nothing when the engine was not created.
     */
    fun setLightProgress(progress :Float) {
        light3DProcessor?.light3dChangeMixParam(progress)
    }

    companion object {

        /**
         * Prefers the app-specific external files directory. When that returns null, it builds the
         * equivalent path under external storage by hand.
         */
        val modelPath: String?
            get() {
                var file = AppContext.getContext().getExternalFilesDir("MTLight3D")
                if (file == null) {
                    file = File(Environment.getExternalStorageDirectory().absolutePath + "/Android/data/com.quarerio.cameraselfie.telriren.sweetcamera/MTLight3D")
                }
                return file.absolutePath
            }
    }
}
