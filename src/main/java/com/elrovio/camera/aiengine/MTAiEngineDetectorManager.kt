/*
 * Runs on-device detection for camera frames as a node provider, using two engines: bpaiEngine,
 * which is assigned from outside and handles detect-frame data for face, necklace, hand and DL3D
 * output, and a segmentation BPAiEngine built lazily here for render textures with body and hair
 * masks. The isRequiredProcess checks scan the node list from nodesServer each time, switch engine
 * parameters on or off for the receiver types present, and report whether any work is needed.
 * process and processTexture fill reused frame objects, run detectFrame and cache the result; send
 * then hands detect results to listeners, while processTexture hands out mask results itself.
 * Camera lifecycle callbacks set firstFrame on both frames, and each detect run clears it again.
 */
package com.elrovio.camera.aiengine

import ai.engine.AiEngineManager
import com.elrovio.aiengine.detect.BPAiEngine
import com.elrovio.util.AppTools
import com.renvozo.library.camera.MTCamera
import com.renvozo.library.camera.nodes.AbsNodesAsyncProvider
import com.renvozo.library.camera.nodes.NodesServer
import com.renvozo.library.camera.nodes.NodesTextureProvider
import com.renvozo.library.camera.nodes.observer.NodesCameraStatusObserver
import com.renvozo.library.renderarch.arch.data.frame.DetectFrameData
import com.renvozo.library.renderarch.arch.data.frame.RenderFrameData
import com.renvozo.mtlab.MTAiInterface.MTAiEngineResult
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineFrame

class MTAiEngineDetectorManager : AbsNodesAsyncProvider(), NodesCameraStatusObserver, NodesTextureProvider {
    companion object {
        const val TAG = "MTAiEngineDetectorManager_mtai"
    }

    private var nodesServer: NodesServer? = null
    /**
     * Not created in this class. While it is null, isRequiredProcess returns false, process
     * returns null and every model-path setter does nothing, so it must be assigned before those
     * setters are called.
     */
    var bpaiEngine: AiEngineManager? = null

    /**
     * Passed to detectFrame as the output object and kept when detectFrame returns null, so a
     * frame that yields no new result returns the previous one.
     */
    private var engineResult = MTAiEngineResult()
    private val engineFrame = MTAiEngineFrame()

    /**
     * Created on the first isRequiredProcessTexture call and set back to null in l(), so the next
     * check after l() builds a fresh engine.
     */
    private var segmentBpaiEngine: BPAiEngine? = null
    private var segmentEngineResult = MTAiEngineResult()
    private val segmentEngineFrame = MTAiEngineFrame()


    override fun bindServer(nodesServer: NodesServer) {
        super.bindServer(nodesServer)
        this.nodesServer = nodesServer
    }

    override fun getProviderKey(): String {
        return TAG
    }

    override fun getName(): String {
        return TAG
    }

    override fun getNodesServer(): NodesServer? {
        return nodesServer
    }

    override fun a() {

    }

    override fun E() {

    }

    /**
     * Besides answering the question, this creates the segmentation engine and sets its
     * parameters, so it must run before processTexture can produce anything.
     */
    override fun isRequiredProcessTexture(): Boolean {
        if (segmentBpaiEngine == null) {
            segmentBpaiEngine = BPAiEngine(1).apply {
                setProfiling((AppTools.isLegacyMode()))
            }
        }
        val nodes = nodesServer?.g()
        var needBody = false
        var needHair = false
        // Flags are OR-ed across receivers, so one body receiver with a render target enables
        // SEGMENT_BODY even if later ones have none. A parameter is only written when a receiver
        // of that type exists; with no such receiver the engine keeps its earlier setting, yet
        // this method still returns false.
        nodes?.indices?.forEach { index ->
            val receiver = nodes[index]
            if (receiver is MTAiReceiver) {
                //添加轮廓分割
                if (receiver is MTAiBodyMaskReceiver) {
                    needBody = needBody || receiver.hasRenderTarget()
                    segmentBpaiEngine!!.setParameter("SEGMENT_BODY", needBody)
                }
                if (receiver is MTAiHairMaskReceiver) {
                    needHair = needHair || receiver.hasTextureHolder()
                    segmentBpaiEngine!!.setParameter("SEGMENT_HAIR", needHair)
                }
            }
        }
        return needBody || needHair
    }

    override fun requestDataForDetect(): Int {
        return 1
    }

    /**
     * Releases both engines, but only the segmentation engine reference is cleared; bpaiEngine
     * stays assigned.
     */
    override fun l() {
        bpaiEngine?.release()
        segmentBpaiEngine?.release()
        segmentBpaiEngine = null
    }

    /**
     * Each model-path setter forwards the path and asset flag to enableFeature with its own fixed
     * feature number, and does nothing while bpaiEngine is null.
     */
    fun setFRModelPath(modelPath: String?, isModelAsset: Boolean) {
        bpaiEngine?.enableFeature(modelPath, isModelAsset, 11)
    }

    fun setDL3DModelPath(modelPath: String?, isModelAsset: Boolean) {
        bpaiEngine?.enableFeature(modelPath, isModelAsset, 0)
    }

    /**
     * 设置人手手势模型文件路径
     */
    fun setHandGestureModelPath(modelPath: String?, isModelAsset: Boolean) {
        bpaiEngine?.enableFeature(modelPath, isModelAsset, 1)
    }

    fun setHandPoseModelPath(modelPath: String?, isModelAsset: Boolean) {
        bpaiEngine?.enableFeature(modelPath, isModelAsset, 2)
    }

    /**
     * 设置项链模型文件路径
     */
    fun setNecklaceModelPath(modelPath: String?, isModelAsset: Boolean) {
        bpaiEngine?.enableFeature(modelPath, isModelAsset, 9)
    }

    override fun afterAspectRatioChanged(newRatio: MTCamera.AspectRatio) {
    }

    override fun h() {
    }

    override fun onCameraOpenSuccess(mCamera: MTCamera, cameraInfo: MTCamera.CameraInfo) {
    }

    override fun onCameraOpenFailed(error: String) {
    }

    /**
     * Marks the next frame on both engines as a first frame. process and processTexture clear the
     * flag after one detect call, so it holds for a single frame after each preview start,
     * aspect-ratio change or d() call.
     */
    override fun beforeCameraStartPreview(cameraInfo: MTCamera.CameraInfo) {
        engineFrame.firstFrame = true
        segmentEngineFrame.firstFrame = true
    }

    override fun x() {
    }

    override fun e() {
    }

    override fun z() {
    }

    override fun beforeAspectRatioChanged(newRatio: MTCamera.AspectRatio, oldRatio: MTCamera.AspectRatio) {
        engineFrame.firstFrame = true
        segmentEngineFrame.firstFrame = true
    }

    override fun g() {
    }

    override fun onCameraError(error: String) {
    }

    /**
     * Uses the same OR-accumulation as isRequiredProcessTexture. For example, a hand receiver with
     * output plus a DL3D receiver without a model gives handGestureEnable and handPoseEnable true,
     * DL3DEnable false, and returns true.
     */
    override fun isRequiredProcess(): Boolean {
        bpaiEngine ?: return false
        val nodes = nodesServer?.g()
        var needsFacePoints = false
        var needsHandGesture = false
        var needDL3D = false
        var needNeckAlpha = false
        var needHandPose = false
        nodes?.indices?.forEach { index ->
            val receiver = nodes[index]
            if (receiver is MTAiReceiver) {
                if (receiver is FaceResultListener) {
                    needsFacePoints = needsFacePoints || receiver.hasFaceDetect()
                }
                if (receiver is MTAiNecklaceNodesReceiver) {
                    needNeckAlpha = (needNeckAlpha || receiver.hasNeckData())
                }
                if (receiver is MTAiHandNodesReceiver) {
                    needsHandGesture = needsHandGesture || receiver.hasHandOutput()
                    needHandPose = (needHandPose || receiver.hasHandOutput())
                }
                if (receiver is MTAiDL3DNodesReceiver) {
                    needDL3D = (needDL3D || receiver.hasModel3D())
                }
            }
        }
        // All four flags are written on every call, even when no receiver of a type exists, so a
        // feature turns off once its last receiver stops asking. Face points only affect the
        // return value and set no parameter.
        bpaiEngine?.setParameter(
            "face_neckEnable",
            needNeckAlpha
        )
        bpaiEngine?.setParameter(
            "handGestureEnable",
            needsHandGesture
        )
        bpaiEngine?.setParameter(
            "handPoseEnable",
            needHandPose
        )
        bpaiEngine?.setParameter(
            "DL3DEnable",
            needDL3D
        )

        return needsFacePoints || needNeckAlpha || needsHandGesture || needHandPose || needDL3D
    }

    override fun d() {
        engineFrame.firstFrame = true
        segmentEngineFrame.firstFrame = true

    }

    override fun process(rawData: DetectFrameData?, extraData: Map<String, Any>): Any? {
        // A non-null frame whose a.data is null yields no result, but a null rawData still reaches
        // the engine.
        if (rawData != null && rawData.a.data == null) {
            return null
        }
        // When bpaiEngine is null the chain returns null. Otherwise the frame is filled, detected
        // and released, and the cached engineResult is returned.
        return bpaiEngine?.apply {
            MTAiFrameFiller.fillFromDetectData(rawData, engineFrame)
            // Keeps the last result if detectFrame returns null, so callers get the previous
            // frame's result.
            engineResult = detectFrame(engineFrame, engineResult) ?: engineResult
            engineFrame.firstFrame = false
            // Releases the images filled into engineFrame right after detection, so they are not
            // kept until the next frame refills the frame.
            releaseEngineFrame()
        }?.run {
            // 增加缓存供下一帧使用
            engineResult
        }
    }

    /**
     * Returns null until isRequiredProcessTexture has created the segmentation engine. Mask
     * results go straight to body and hair receivers here rather than through send, which handles
     * only detect-frame results.
     */
    override fun processTexture(data: RenderFrameData): Any? {
        return segmentBpaiEngine?.run {
            MTAiFrameFiller.fillFromRenderData(data, segmentEngineFrame)
            segmentEngineResult = detectFrame(segmentEngineFrame, segmentEngineResult) ?: segmentEngineResult
            segmentEngineFrame.firstFrame = false

            val aiResult = segmentEngineResult
            //进行检测结果 分发
            if (aiResult.segmentResult != null) {
                //人像检测
                val list2 = nodesServer?.g()
                // A receiver gets its mask only while it still reports a render target or texture
                // holder, checked again at dispatch time rather than taken from the earlier
                // isRequiredProcessTexture pass.
                if (list2 != null) {
                    for (j in list2.indices) {
                        if (list2[j] is MTAiBodyMaskReceiver) {
                            val receiver = list2[j] as MTAiBodyMaskReceiver
                            if (receiver.hasRenderTarget()) {
                                val bodyResult = segmentEngineResult.segmentResult.halfBodySegment
                                receiver.onBodyMaskResult(bodyResult)
                            }
                        }
                        //头发分割
                        if (list2[j] is MTAiHairMaskReceiver) {
                            val receiver = list2[j] as MTAiHairMaskReceiver
                            if (receiver.hasTextureHolder()) {
                                val hairResult = segmentEngineResult.segmentResult.hairSegment
                                receiver.onHairMaskResult(hairResult)
                            }
                        }
                    }
                }
            }
            segmentEngineResult
        }
    }

    /**
     * 检测结果分发
     */
    override fun send(data: Any?, textureInfo: RenderFrameData) {
        // Anything other than an MTAiEngineResult, including null from process, is ignored.
        if (data !is MTAiEngineResult) return

        val list = nodesServer?.g()

        list ?: return
        for (i in list.indices) {
            if (list[i] is FaceResultListener) {
                val receiver = list[i] as FaceResultListener
                if (receiver.hasFaceDetect()) {
                    // Face listeners are skipped when faceResult is null, but hand and DL3D
                    // receivers below get their results passed on even when those are null.
                    data.faceResult?.let {
                        receiver.onFaceResult(it)

                    }
                }
            }
            //手势、手部姿态
            if (list[i] is MTAiHandNodesReceiver) {
                val receiver = list[i] as MTAiHandNodesReceiver
                if (receiver.hasHandOutput() || receiver.hasHandOutput()) {
                    receiver.onHandResult(data.handResult)
                }
            }
            if (list[i] is MTAiDL3DNodesReceiver) {
                val receiver = list[i] as MTAiDL3DNodesReceiver
                if (receiver.hasModel3D()) {
                    receiver.onDL3DResult(data.dl3dResult)
                }
            }
        }
    }

    /**
     * Frees native mask memory held by a result: every segment mask, both brow masks of each brow
     * segment, and each face's lip mask. Non-result objects are ignored.
     */
    override fun releaseNativeBean(temp: Any?) {
        if (temp is MTAiEngineResult) {
            releaseResultMasks(temp)
        }
    }

    private fun releaseResultMasks(result: MTAiEngineResult) {
        result.segmentResult?.let {
            it.halfBodySegment?.mask?.release()
            it.wholeBodySegment?.mask?.release()
            it.cwSegment?.mask?.release()
            it.hairSegment?.mask?.release()
            it.faceContourBackgroudSegment?.mask?.release()
            it.faceContourSkinSegment?.mask?.release()
            it.facialBeardSegment?.mask?.release()
            it.facialBrowSegment?.mask?.release()
            it.skySegment?.mask?.release()
            it.skinSegment?.mask?.release()
            it.headSegment?.mask?.release()
            it.facialBackgroundSegment?.mask?.release()
            it.facialEyeSegment?.mask?.release()
            it.facialLipSegment?.mask?.release()
            it.facialNoseSegment?.mask?.release()
            it.facialGlassesSegment?.mask?.release()
            it.facialTeethSegment?.mask?.release()
            it.facialPupillaSegment?.mask?.release()
            it.facialFaceSkinSegment?.mask?.release()
            it.browSegments?.forEach {
                it.leftMask?.release()
                it.rightMask?.release()
            }
        }
        result.faceResult?.faces?.forEach {
            it.lipMask?.release()
        }
    }

    /**
     * Each image slot is released only if present, so a frame missing some planes, for example
     * without UV or gray data, is handled without error.
     */
    private fun releaseEngineFrame() {
        engineFrame.colorImage?.release()
        engineFrame.colorImagePL?.release()
        engineFrame.colorImageUV?.release()
        engineFrame.grayImage?.release()
        engineFrame.p2pAlpha?.release()
    }
}
