/*
 * Draws doodle and eraser strokes over the background bitmap with a native GL magic pen, turning
 * single-finger scroll gestures into pen down, move and up calls that run on the GL thread through
 * queueEvent. Each touch point is mapped from viewport to canvas coordinates and divided by the
 * source FBO size before it reaches the pen. render() then lets the pen composite the source FBO
 * into the destination FBO. A Kotlin undo/redo list of Doodle entries is kept in step with the
 * pen's own history. onGlResourceInit must run before any pen call, and addObserver before any
 * gesture or undo/redo, because both set lateinit fields.
 */
package com.telriren.easyfoto.processor

import android.graphics.Bitmap
import android.opengl.GLES20
import android.util.Log
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.elrovio.util.DeviceTier
import com.elrovio.util.ViewUtils2
import com.renvozo.core.magicpen.NativeGLMagicPen
import com.renvozo.core.magicpen.parser.PEXXmlParser
import com.renvozo.library.util.Debug.Debug
import com.telriren.easyfoto.GestureTarget
import com.telriren.easyfoto.component.LayerViewModel
import com.telriren.easyfoto.component.UndoRedoComponent
import com.telriren.easyfoto.doodle.DoodleAlphaViewModel
import com.telriren.easyfoto.doodle.DoodleViewModel
import com.telriren.easyfoto.layer.BaseScrollLayer
import com.telriren.fotoeditor.utils.opengl.FBOEntity
import com.telriren.fotoeditor.utils.opengl.TextureHelper
import com.zenralor.browone.utils.GsonUtils
import com.zenralor.sweetphoto.bean.Doodle
import java.io.File
import com.renvozo.global.billing.util.AppContext
import java.io.FileInputStream
import java.io.IOException
import org.xmlpull.v1.XmlPullParserException

/**
 * Implements GestureTarget; imageBg is handed to the pen as its background in onGlResourceInit.
 */
class DoodleProcessor(val imageBg: Bitmap) : BaseEffectProcessor(), GestureTarget {


    // Set while a move is waiting to be drawn; low-end devices skip further moves until then.
    @Volatile
    private var renderMove = false

    /**
     * Created only in onGlResourceInit, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var magicPen: NativeGLMagicPen

    /**
     * Null means eraser mode, since applyEraser clears it; while it is null and the undo list is
     * empty, every touch handler returns early.
     */
    var currentDoodle: Doodle? = null
        private set

    lateinit var undoRedoViewModel: UndoRedoComponent.UndoRedoViewModel
    /**
     * Set to true on the GL thread at each finger down that reaches the pen.
     */
    var hasEffect = false
    private lateinit var doodleViewModel: DoodleViewModel

    /**
     * One entry per finished stroke: the Doodle active at finger up, or null for an eraser stroke.
     * In this class it is changed only inside queued GL events.
     */
    val undoStack = ArrayList<Doodle?>()

    private val redoStack = ArrayList<Doodle?>()

    /**
     * Both low-end and mid-end tiers get the move throttling and the extra move before finger up.
     */
    private val lowDevice = DeviceTier.isLowEnd() || DeviceTier.isMidEnd()

    override fun onGlResourceInit() {
        magicPen = NativeGLMagicPen()
        magicPen.SetDensity(AppContext.getAppContext().resources.displayMetrics.density)
        magicPen.backGroundInit(imageBg)
    }

    override fun clear() {
        magicPen.Release();
        magicPen.GLRelease();
    }

    override fun onGlResourceRelease() {
        super.onGlResourceRelease()
        magicPen.GLRelease()
        magicPen.Release()
    }

    /**
     * Undoes one stroke: the empty-list guard keeps the native Undo and the Kotlin list in step,
     * and the popped entry moves to the redo list. requestRender sits outside the queued block so
     * a frame follows the undo.
     */
    override fun release() {
        queueEvent {
            if (undoStack.size <= 0) return@queueEvent
            magicPen.Undo()
            redoStack.add(undoStack.removeAt(undoStack.lastIndex))
            undoRedoViewModel.setUndoRedoState(isActive, isVisible)
        }
        requestRender()
    }

    /**
     * Redoes one stroke, mirroring release(): native Redo, then the last redo entry goes back onto
     * the undo list.
     */
    override fun update() {

        queueEvent {
            if (redoStack.size <= 0) return@queueEvent
            magicPen.Redo()
            undoStack.add(redoStack.removeAt(redoStack.lastIndex))
            undoRedoViewModel.setUndoRedoState(isActive, isVisible)
        }
        requestRender()

    }

    /**
     * The pen reads the source FBO's texture and writes into the bound destination FBO. The
     * default framebuffer is rebound afterwards. Clearing renderMove lets low-end devices accept
     * the next move.
     */
    override fun render(disFBO: FBOEntity) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, disFBO.fboId)
        GLES20.glViewport(0, 0, disFBO.width, disFBO.height)
        val glImageView = srcFBOEntity
        magicPen.OnDrawFrame(
            glImageView.textureId,
            glImageView.fboId,
            disFBO.textureId,
            disFBO.fboId,
            glImageView.width,
            glImageView.height
        )
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        renderMove = false
    }

    /**
     * Registers this processor as the undo/redo target and as the layer's scroll listener; the
     * view models come from the fragment's ViewModelProvider scope.
     */
    fun addObserver(fragment: Fragment) {
        doodleViewModel = ViewModelProvider(fragment).get(DoodleViewModel::class.java)
        undoRedoViewModel = ViewModelProvider(fragment).get(UndoRedoComponent.UndoRedoViewModel::class.java).apply {
            addStackAction(this@DoodleProcessor)
        }
        ViewModelProvider(fragment).get(LayerViewModel::class.java).apply {
            addTouchListener(object : BaseScrollLayer.ScrollListener {
                // Set when any move lands inside the viewport; nothing here resets it, so it stays
                // true for later strokes once set.
                private var hasScrollInViewPort = false
                override fun onSingleFingerScroll(
                    viewPortX: Float,
                    viewPortY: Float,
                    motionEvent: MotionEvent
                ) {
                    if (enabled) {
                        // renderMove stays true until render() runs, so on low-end devices every
                        // move that arrives while a frame is pending is dropped.
                        if (lowDevice && this@DoodleProcessor.renderMove) {
                            Debug.info("RLog", " ignore rendering move")
                            return
                        }
                        this@DoodleProcessor.renderMove = true
                        if (!hasUndoStackItems && currentDoodle == null) return

                        if (layer.inViewPort(viewPortX, viewPortY))
                            hasScrollInViewPort = true
                        // tempPoint is shared scratch space, so glX and glY are copied out before
                        // queueEvent. Example: canvas point (540, 960) on a 1080x1920 source FBO
                        // gives (0.5, 0.5).
                        tempPoint[0] = viewPortX
                        tempPoint[1] = viewPortY
                        layer.mapPointViewPortToCanvas(tempPoint)

                        val glX = tempPoint[0] / srcFBOEntity.width
                        val glY = tempPoint[1] / srcFBOEntity.height
                        queueEvent {
                            magicPen.OnFingerMove(glX, glY, true)
                        }
                        requestRender()
                    } else {
                        Debug.info("RLog", " ignore rendering move")
                    }
                }

                override fun onStartSingleFingerScroll(
                    viewPortX: Float,
                    viewPortY: Float,
                    motionEvent: MotionEvent
                ) {
                    if (!enabled) return

                    if (!hasUndoStackItems && currentDoodle == null) return
                    // Tells observers a stroke has started; the stop handler sets it back to
                    // false.
                    doodleViewModel.startDrawEvent.value = true
                    tempPoint[0] = viewPortX
                    tempPoint[1] = viewPortY
                    layer.mapPointViewPortToCanvas(tempPoint)

                    val glX = tempPoint[0] / srcFBOEntity.width
                    val glY = tempPoint[1] / srcFBOEntity.height
                    queueEvent {
                        // With a doodle, penSize is mapped to a 0..1 ratio, passed to the doodle's
                        // getPenSize and divided by the container scale (flag false). For the
                        // eraser it is doubled and divided by the initial canvas scale times the
                        // container scale (flag true), e.g. 10 * 2 / (0.5 * 2) = 20.
                        currentDoodle?.run {
                            this@DoodleProcessor.magicPen.SetMagicPenSize(
                                getPenSize(transSizeToRatio(penSize)) / layer.containerScale,
                                false
                            )
                        } ?: this@DoodleProcessor.magicPen.SetMagicPenSize(
                            penSize * 2 / (layer.canvasInitMatrixBox.scale * layer.containerScale),
                            true
                        )


                        magicPen.OnFingerDown(glX, glY, true)
                        hasEffect = true
                    }
                    requestRender()

                }

                override fun onStopSingleFinger(
                    viewPortX: Float,
                    viewPortY: Float,
                    isStartScroll: Boolean,
                    isMajorFingerUp: Boolean
                ) {
                    if (!enabled) return

                    if (!hasUndoStackItems && currentDoodle == null) return
                    doodleViewModel.startDrawEvent.value = false
                    // A stroke with no move inside the viewport gets no finger up and no undo
                    // entry.
                    if (!hasScrollInViewPort) return
                    // When no scroll started, no finger up is sent and no undo entry is added,
                    // even though finger down was.
                    if (isStartScroll) {
                        tempPoint[0] = viewPortX
                        tempPoint[1] = viewPortY
                        layer.mapPointViewPortToCanvas(tempPoint)

                        val glX = tempPoint[0] / srcFBOEntity.width
                        val glY = tempPoint[1] / srcFBOEntity.height
                        queueEvent {

                            // On low-end devices moves may have been dropped, so the lift point is
                            // also sent as a move so that the stroke reaches it.
                            if (lowDevice) {
                                magicPen.OnFingerMove(glX, glY, true)
                            }
                            magicPen.OnFingerUp(glX, glY, true)
                            // Pushes null for eraser strokes; getUseDoodle filters those out.
                            undoStack.add(currentDoodle)
                            undoRedoViewModel.setUndoRedoState(isActive, isVisible)
                        }
                        requestRender()
                    }
                }

            })
        }



    }


    private val hasUndoStackItems
        get() = undoStack.size > 0


    /**
     * The eraser config comes from the assets with no resource folder, so its material and mask
     * names are used as written. The color pen is reset.
     */
    fun applyEraser() {
        currentDoodle = null
        setMagicPen(magicPen, "scrawl/eraser/eraser.mtpe", true, null)
        setMagicDoubleColorPen(magicPen, null, false, null)
    }

    /**
     * internalState 1 means the doodle's folder is read from the assets, otherwise from the file
     * system. param.json is parsed only while the Doodle's param is null, so it stays cached on
     * that object afterwards.
     */
    fun applyDoodle(doodle: Doodle) {
        currentDoodle = doodle
        val resourcePath = doodle.doodlePath
        val isAssets = doodle.internalState == 1
        if (currentDoodle?.param == null) {
            val path = resourcePath + File.separator + "param.json"
            val param = if (isAssets) {
                com.renvozo.library.k.g.FileUtils.readAssetText(AppContext.getAppContext(), path)
            } else {
                com.renvozo.library.k.g.FileUtils.readText(path)
            }
            currentDoodle?.param =
                GsonUtils.fromJson4(param, Doodle.DoodleParam::class.java)
            ViewUtils2.log("doodle size ======= ${currentDoodle?.param?.minBrushSize}", "abc")
        }

        // The main pen is configured from config.mtpe in the same folder.
        val resourcePenPath = resourcePath + File.separator + "config.mtpe"
        setMagicPen(magicPen, resourcePenPath, isAssets, resourcePath)
        ViewUtils2.log("doodle category = ${doodle.categoryId}", "abc")
        ViewUtils2.log("doodle id = ${doodle.doodleId}", "abc")
        ViewUtils2.log("resourcePath = ${resourcePath}", "abc")
        val doublePenPath = resourcePath + File.separator + "config_color.mtpe"
        // The double-color config is used only when it exists at that path (in the assets for a
        // built-in doodle). Otherwise the color pen is reset with no resource file.
        val hasDoublePen = if (isAssets) {
            runCatching { AppContext.getAppContext().assets.open(doublePenPath).close() }.isSuccess
        } else {
            com.renvozo.library.k.g.FileUtils.exists(doublePenPath)
        }
        if (hasDoublePen) {
            setMagicDoubleColorPen(magicPen, doublePenPath, isAssets, resourcePath)
        } else {
            setMagicDoubleColorPen(magicPen, null, false, resourcePath)
        }
    }

    /**
     * Alpha is always 255.
     */
    fun applyPenColor(r: Int, g: Int, b: Int) {
        ViewUtils2.log("applyPenColor", "abc")
        magicPen.SetParticleColor(r, g, b, 255)
    }

    /**
     * If parsing fails, the error is logged and the method returns without calling MagicPenInit,
     * leaving the pen's previous setup in place. With a resource folder, the material is first
     * looked up as folder/name. If that file is missing and the name contains "scrawl", everything
     * up to the first '/' is dropped. Example: "scrawl/tex.png" under "/d/x" tries
     * "/d/x/scrawl/tex.png", then falls back to "/d/x/tex.png".
     */
    private fun setMagicPen(
        pen: NativeGLMagicPen,
        fullPath: String,
        isAssets: Boolean,
        resourcePath: String?
    ) {
        val parser = PEXXmlParser()
        val entity: PEXXmlParser.PEXEntity? = try {
            if (isAssets) {
                parser.parse(AppContext.getAppContext().assets.open(fullPath)) // assets 中资源示例
            } else {
                parser.parse(FileInputStream(fullPath))
            }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            null
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
        if (entity == null) {
            Log.e("RLog", "ERROR: failed to parse file = $fullPath")
            return
        }
        val particles = entity.GetFloatBuffer()
        var imagePath = entity.GetMaterialFileName()
        if (resourcePath != null) {
            imagePath = "$resourcePath/$imagePath"
            if (!com.renvozo.library.k.g.FileUtils.exists(imagePath)) {
                imagePath = if (entity.GetMaterialFileName().indexOf("scrawl") > -1) {
                    val substring =
                        entity.GetMaterialFileName().substring(entity.GetMaterialFileName().indexOf('/') + 1)
                    "$resourcePath/$substring"
                } else {
                    "$resourcePath/${entity.GetMaterialFileName()}"
                }

            }
        }
        // The mask name gets no fallback, only the folder prefix.
        val maskPath = if (resourcePath == null) {
            entity.GetMaskFileName()
        } else {
            resourcePath + "/" + entity.GetMaskFileName()
        }
        val setMagicPen1 =
            pen.MagicPenInit(particles, imagePath, maskPath, entity.GetType())
        ViewUtils2.log("texturePath = $imagePath", "abc")
        ViewUtils2.log("textureMask = $maskPath", "abc")
        ViewUtils2.log("setMagicPen result = $setMagicPen1", "abc")

    }

    /**
     * Same parsing and material lookup as setMagicPen, but it configures the second, color pen.
     */
    private fun setMagicDoubleColorPen(
        pen: NativeGLMagicPen,
        fullPath: String?,
        isAssets: Boolean,
        resourcePath: String?
    ) {
        // A null path resets the color pen with no particles or texture and type -1.
        if (fullPath == null) {
            pen.MagicColorPenInit(null, null, -1)
            return
        }
        val parser = PEXXmlParser()
        val entity: PEXXmlParser.PEXEntity? = try {
            if (isAssets) {
                parser.parse(AppContext.getAppContext().assets.open(fullPath)) // assets 中资源示例
            } else {
                parser.parse(FileInputStream(fullPath))
            }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            null
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
        if (entity == null) {
            Log.e("RLog", "ERROR: failed to parse file = $fullPath")
            return
        }
        val particles = entity.GetFloatBuffer()
        var imagePath = entity.GetMaterialFileName()
        if (resourcePath != null) {
            imagePath = "$resourcePath/$imagePath"
            if (!com.renvozo.library.k.g.FileUtils.exists(imagePath)) {
                imagePath = if (entity.GetMaterialFileName().indexOf("scrawl") > -1) {
                    val substring =
                        entity.GetMaterialFileName().substring(entity.GetMaterialFileName().indexOf('/') + 1)
                    "$resourcePath/$substring"
                } else {
                    "$resourcePath/${entity.GetMaterialFileName()}"
                }

            }
        }
        val setMagicPen = pen.MagicColorPenInit(particles, imagePath, entity.GetType())
        ViewUtils2.log("setMagicDoubleColorPen result = $setMagicPen", "abc")

    }

    /**
     * Shared by the three touch callbacks, which fill it before each viewport-to-canvas mapping.
     */
    private val tempPoint = FloatArray(2)


    // Maps the pen size onto 0..1 between the minimum and maximum pen size.
    private fun transSizeToRatio(penSize: Float): Float {
        return (penSize - DoodleAlphaViewModel.DoodleBounds.getMinPenSize()) / (DoodleAlphaViewModel.DoodleBounds.getMaxPenSize() - DoodleAlphaViewModel.DoodleBounds.getMinPenSize())
    }

    /**
     * Read on the GL thread at finger down, so a change takes effect from the next stroke.
     */
    private var penSize = 0.5f

    fun setPenSize(size: Float) {
        penSize = size
    }

    /**
     * For a fixed effect the whole render is returned with the rect (0, 0, width, height).
     * Otherwise the pen supplies a rect, and both the bitmap and the rect are null unless its
     * third and fourth values are positive.
     */
    fun save2Bitmap(callback: (bitmap: Bitmap?, rect: FloatArray?) -> Unit) {
        if (magicPen.resultIsFixedEffect()) {
            val saveBitmap = magicPen.RenderForSave2Bitmap()
            callback(saveBitmap, floatArrayOf(0F, 0F, saveBitmap.width.toFloat(), saveBitmap.height.toFloat()))
        } else {
            val uvRect = magicPen.RenderForSave2Rect()
            if (uvRect == null || uvRect.size < 3 || uvRect[2] <= .0f || uvRect[3] <= .0f) {
                callback(null, null)
            } else {
                callback(magicPen.RenderForSave2RectBitmap(uvRect), uvRect)
            }
        }


    }

    /**
     * Reads back what the last render wrote into the destination FBO.
     */
    fun getImage(): Bitmap {
        return TextureHelper.loadBitmapFromFbo(disFBOEntity)
    }

    /**
     * Eraser strokes (null) are dropped but repeats are kept, so the count is of doodle strokes,
     * not distinct doodles.
     */
    fun getUseDoodle(): List<Doodle> {
        return undoStack.filterNotNull().filterNotNull()
    }

    fun getUseDoodleCount(): Int {
        return getUseDoodle().size
    }

    /**
     * True when any kept stroke used a doodle whose paidState is 1.
     */
    fun isDrawPremiumDoodle(): Boolean {
        return undoStack.any { doodle ->
            doodle?.paidState == 1
        }
    }

    /**
     * Both flags come from the native pen and are passed to setUndoRedoState after each stroke,
     * undo and redo.
     */
    override val isActive: Boolean
        get() = magicPen.CanUndo()
    override val isVisible: Boolean
        get() = magicPen.CanRedo()
    /**
     * When false, the touch handlers ignore gestures; a stroke already under way gets no finger
     * up.
     */
    var enabled: Boolean = true
}
