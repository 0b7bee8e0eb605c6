/*
 * Builds a movable doodle decoration from a bitmap, with four corner icons that flip, delete,
 * rotate-and-scale, and duplicate it. needPaid picks the premium stroke colour and icon drawables.
 * Each icon changes the decoration's matrixBox or whether it sits in the owning layer, asks the
 * layer to re-render, and for flip, delete and copy also calls pushStackWorker. Deletion and
 * copying are posted to the main thread rather than run inside the touch callback.
 */
package com.telriren.easyfoto.doodle

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.common.ColorUtils
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.DecorateLayer2
import com.telriren.easyfoto.IconObj
import com.zenralor.sweetphoto.bean.Doodle

class DoodleDecorate(val doodles:List<Doodle>,val needPaid:Boolean,decorateImage: Bitmap,val cachePath:String):DecorateLayer2(decorateImage) {

    init {

        setStrokeColor(if(needPaid) com.quarerio.cameraselfie.telriren.sweetcamera.R.color.color_ffa722 else com.renvozo.shortcut.R.color.color_fb5986)

        setIcons(
            object :IconObj(3,if(needPaid){
                com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.premium_sticker_icon_flip
            }else {
                com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.sticker_icon_flip
            }){
                override fun doActionOnDown(x: Float, y: Float) {
                    // Toggles mirroring on touch-down. layer!! throws if the decoration is not
                    // attached to a layer.
                    setMirrored(!isMirrored)
                    layer!!.requestRender()
                    layer?.pushStackWorker()
                }
            },
            object :IconObj(1,if(needPaid){
                com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.premium_sticker_icon_del
            }else{
                com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.sticker_icon_del
            }){
                override fun doActionOnDown(x: Float, y: Float) {
                    // Posted to the main handler, so the removal runs after the current touch
                    // callback has returned.
                    MainThreadHelper.getMainHandler().post(object :Runnable{
                        override fun run() {
                            layer!!.removeDecorateObject(this@DoodleDecorate)
                            layer?.pushStackWorker()
                        }
                    })
                }
            },
            object :IconObj(4,if(needPaid){
                com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.premium_sticker_icon_rotate
            }else{
                com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.sticker_icon_rotate
            }){

                private var startX = 0f
                private var startY = 0f

                private var startDistance = 0f

                private val mappedRect = RectF()
                override fun doActionOnDown(x: Float, y: Float) {

                    startX = x

                    startY = y

                    // The reference radius is the distance from the centre to the corner of the
                    // unmapped bounds. With bounds 0..100 square, that is about 70.7, so a drag
                    // point 141.4 from the centre gives scale 2.
                    startDistance = ColorUtils.distance(bounds.centerX(),bounds.centerY(),bounds.right,bounds.bottom)
                }

                override fun doActionOnMove(x: Float, y: Float) {

                    val distance = ColorUtils.distance(bounds.centerX(),bounds.centerY(),x,y)

                    val scale = distance/startDistance

                    val rotationAngle = ColorUtils.rotationAngle(startX,startY,x,y,bounds.centerX(),bounds.centerY())

                    // Maps the bounds through the current matrix, so scaling and rotation pivot on
                    // the decoration's on-screen centre rather than its local one.
                    matrixBox.matrix.mapRect(mappedRect,bounds)

                    matrixBox.postScale(scale,mappedRect.centerX(),mappedRect.centerY())

                    matrixBox.postRotate(rotationAngle,mappedRect.centerX(),mappedRect.centerY())

                    layer!!.requestRender()

                    zooming = true

                }
            },
            CopyIcon(this,decorateImage,2,if(needPaid){
                com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.premium_sticker_icon_copy
            }else{
                com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.sticker_icon_copy
            })
        )
    }

    /**
     * Keeps the owner and its bitmap so the posted runnable can rebuild an identical decoration
     * later.
     */
    class CopyIcon(private val owner:DoodleDecorate,private val bitmap: Bitmap,type:Int,drawable:Int):IconObj(type,drawable){

        override fun doActionOnDown(x: Float, y: Float) {
            MainThreadHelper.postToMain(CopyRunnable(this))
        }

        class CopyRunnable(private val icon:CopyIcon):Runnable{

            override fun run() {
                // The duplicate shares the owner's doodles list, paid flag, bitmap and cache path
                // as the same references.
                val decorate = DoodleDecorate(icon.owner.doodles,icon.owner.needPaid,icon.bitmap,icon.owner.cachePath)
                /**
                 * 添加到容器
                 */
                val layer = icon.owner.layer!!
                // The duplicate is added to the layer first, then given the owner's matrix and
                // mirroring, so it starts exactly on top of the original.
                layer.addDecorateObject(decorate)
                /**
                 * 看看怎么摆放
                 */
                decorate.matrixBox.matrix.set(icon.owner.matrixBox.matrix)

                decorate.setMirrored(icon.owner.isMirrored)

                // The steps below test where the owner's centre would land after a diagonal shift.
                // The 10 dp offset is divided by containerScale and the canvas init scale, and
                // applied to a copy of the matrix. Then the point is mapped back through the
                // canvas init matrix. For example, a 30 px offset with containerScale 1.5 and
                // canvas scale 2 becomes 10 units.
                val point = floatArrayOf(icon.owner.bounds.centerX(),icon.owner.bounds.centerY())
                val offset = icon.offset
                val offset2 = offset/layer.containerScale
                val offset3 = offset2/layer.canvasInitMatrixBox.scale
                icon.copyCalMatrix.set(decorate.matrixBox.getMatrix())
                icon.copyCalMatrix.postTranslate(offset3,offset3)
                icon.copyCalMatrix.mapPoints(point)
                layer.canvasInitMatrixBox.getMatrix().mapPoints(point)
                // If the shifted centre stays on the canvas, the duplicate moves down-right by the
                // offset.
                if(layer.canvasInfo.contains(point[0],point[1])){
                    decorate.matrixBox.postTranslate(offset,offset)
                }else{

                    // Otherwise the two overshoots are compared. For a centre at (500, 1100) on a
                    // canvas with right 1000 and bottom 1000, 100 > -500, so the duplicate moves
                    // up-right; if not, it moves down-left.
                    if(point[1]-layer.canvasInfo.bottom>point[0]-layer.canvasInfo.right){
                        decorate.matrixBox.postTranslate(offset,-offset)
                    }else{
                        decorate.matrixBox.postTranslate(-offset,offset)
                    }
                }
                layer.requestRender()
                layer.pushStackWorker()
            }
        }
        /**
         * Scratch matrix reused by each copy to test the shifted position without touching the
         * real matrices.
         */
        private val copyCalMatrix = Matrix()

        private val offset = DeviceUtils.dipToPxFloatDefault(10f)


    }

}
