/*
 * MatrixBox wraps an android.graphics.Matrix along with a cached nine-float copy of its values and
 * a separately tracked scale. Mutators either write the cached array and push it into the matrix
 * with setValues, or call a Matrix post operation and read the values back with getValues. Code
 * that changes getMatrix() directly must call updateMatrixFloat afterwards, because the scale,
 * translation and rotation getters read only the cache. animateMatrixChange spreads a delta
 * transform over the frames of one reused ValueAnimator, and getMatrixInOpenGL turns the 2D state
 * into a 4x4 array for a viewport.
 */
package com.telriren.easyfoto

import android.animation.ValueAnimator
import android.graphics.Matrix
import kotlin.math.asin
import kotlin.math.sqrt

class MatrixBox() {
    @get:JvmName("matrixValue")
    val matrix:Matrix =Matrix()
    /**
     * Cached copy of the matrix values, indexed by the Matrix.M* constants; every getter below
     * reads from here, not from matrix.
     */
    private val matrixFloat:FloatArray = FloatArray( 9)

    private val invertMatrixLazy by lazy {
        Matrix()
    }

    private val matrixInOpenGLLazy by lazy {
        FloatArray(16)
    }

    /** Property forms of getScale/getTransX/getTransY for Kotlin callers. */
    val scale: Float
        @JvmName("scaleValue") get() = getScale()
    val transX: Float
        @JvmName("transXValue") get() = getTransX()
    val transY: Float
        @JvmName("transYValue") get() = getTransY()

    /**
     * Scale kept apart from getScale: setScale, postScale, set, reset and updateMatrixFloat change
     * it, while postRotate and postTranslate leave it as it is; the Matrix constructor keeps the 1
     * set by init.
     */
    private var matrixScale = 1f
    private var matrixAnimator:ValueAnimator?=null

    fun getMatrixScale()= matrixScale

    fun setMatrixScale(scale:Float){
        matrixScale = scale
    }
    init {
        matrix.reset()
        matrix.getValues(matrixFloat)
        matrixScale = 1f
    }
    constructor(matrixBox: MatrixBox) : this(){
        matrix.set(matrixBox.matrix)
        matrix.getValues(matrixFloat)
        matrixScale = matrixBox.getScale()
    }
    constructor(targetMatrix: Matrix) : this(){
        matrix.set(targetMatrix)
        matrix.getValues(matrixFloat)
    }

    /**
     * Writes the same value into both diagonal entries and leaves the skew and translation entries
     * untouched, so an identity box given 2 becomes a plain 2x scale.
     */
    fun setScale(scale:Float){
        matrixFloat[Matrix.MSCALE_Y] = scale
        matrixFloat[Matrix.MSCALE_X] =scale
        matrix.setValues(matrixFloat)
        matrixScale = scale
    }

    fun getMatrix():Matrix{
        return matrix
    }
    fun getMatrixAnimator():ValueAnimator?{
        return matrixAnimator
    }

    fun setMatrixAnimator(animator:ValueAnimator?){
        matrixAnimator = animator
    }

    fun getMatrixFloat():FloatArray{
        return matrixFloat
    }

    fun reset(){
        matrix.reset()
        matrix.getValues(matrixFloat)
        matrixScale = 1f
    }
    @Suppress("BooleanMethodIsAlwaysInverted")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatrixBox) return false
        // Both the matrix and the cached array must match, so two boxes whose caches were
        // refreshed at different times compare unequal.
        if (matrix != other.matrix) return false
        if (!matrixFloat.contentEquals(other.matrixFloat)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = matrix.hashCode()
        result = 31 * result + matrixFloat.contentHashCode()
        return result
    }
    fun updateMatrixFloat(){
        matrix.getValues(matrixFloat)
        matrixScale = getScale()
    }

    fun getTransX():Float{
        return matrixFloat[Matrix.MTRANS_X]
    }
    fun setTranslateX(x:Float){
        matrixFloat[Matrix.MTRANS_X] = x
        matrix.setValues(matrixFloat)
    }

    fun getTransY():Float{
        return matrixFloat[Matrix.MTRANS_Y]
    }
    fun setTranslateY(y:Float){
        matrixFloat[Matrix.MTRANS_Y] = y
        matrix.setValues(matrixFloat)
    }

    fun set(matrixBox: MatrixBox){
        matrix.set(matrixBox.matrix)
        matrix.getValues(matrixFloat)
        matrixScale = matrixBox.getScale()
    }

    // Rotation angle in degrees derived from the normalized scale/skew components
    fun getRotate():Float{
        val c0 = (matrixFloat[Matrix.MSCALE_X])/getScale()
        val c1 =  (-matrixFloat[Matrix.MSKEW_X])/getScale()
        val s0 = (matrixFloat[Matrix.MSKEW_X]/ getScale())
        var degree = Math.toDegrees(-asin(s0).toDouble()).toFloat()
        // Worked case θ=120: asin step gives 60, c0=-0.5 and c1=0.87, so the result is 180-60=120;
        // for θ=-120 it gives -180-(-60)=-120.
        degree = if(c0>0&&c1>=0) degree else if(c0<0&& c1>=0) 180 - degree else if(c0<0&&c1<0) -180 - degree else degree
        return degree
    }
    /**
     * Fills and returns the single lazily created inverse instance, so each call overwrites what
     * earlier callers received.
     */
    fun calculateInvertMatrix():Matrix{
        matrix.invert(getInvertMatrix())
        return getInvertMatrix()
    }
    /**
     * Length of the first column: a 2x scale rotated 90° has MSCALE_X 0 and MSKEW_X -2, which
     * gives 2.
     */
    fun getScale(): Float {
        val v00 = matrixFloat[Matrix.MSCALE_X]
        val v10 = matrixFloat[Matrix.MSKEW_X]
        return sqrt((v00*v00+v10*v10).toDouble()).toFloat()
    }
    /**
     * Carries only the scale and the translation, not the rotation; pixels map to normalized
     * device units by 2/size, and y is negated because screen y points down. Width 1000 with
     * transX 250 gives 0.5; the returned array is shared and rewritten on each call.
     */
    fun getMatrixInOpenGL(viewPortWidth : Int, viewPortHeight : Int): FloatArray {

        android.opengl.Matrix.setIdentityM(getMatrixInOpenGL(), 0)

        getMatrixInOpenGL()[0] =getScale()
        getMatrixInOpenGL()[5] = getScale()
        getMatrixInOpenGL()[12] = 2*(matrixFloat[Matrix.MTRANS_X]/viewPortWidth)
        getMatrixInOpenGL()[13] = -2 * (matrixFloat[Matrix.MTRANS_Y]/viewPortHeight)
        return   getMatrixInOpenGL()
    }

    /**
     * Copies every buffer into the new box's own instances, so changes to the copy never reach
     * this box.
     */
    fun copy():MatrixBox{
        return MatrixBox().apply {
            this.matrix.set(this@MatrixBox.matrix)
            getInvertMatrix().set(this@MatrixBox.getInvertMatrix())
            this.matrixScale = this@MatrixBox.matrixScale
            this@MatrixBox.getMatrixInOpenGL().copyInto(this.getMatrixInOpenGL(),0,0,this@MatrixBox.getMatrixInOpenGL().size )
            this@MatrixBox.matrixFloat.copyInto(this.matrixFloat,0,0,this@MatrixBox.matrixFloat.size )
        }
    }
    fun postTranslate(x: Float, y: Float){
        matrix.postTranslate(x,y)
        matrix.getValues(matrixFloat)
    }
    fun postScale(scale: Float, centerX:Float = 0f, centerY:Float = 0f){
        matrix.postScale(scale,scale,centerX,centerY)
        matrix.getValues(matrixFloat)
        matrixScale*=scale
    }
    fun postRotate(degree: Float, centerX:Float = 0f, centerY:Float = 0f){
        matrix.postRotate(degree,centerX,centerY)
        matrix.getValues(matrixFloat)
    }
    /**
     * Treats animateMatrixBox as a delta and applies it to this matrix over 200 ms, starting from
     * wherever this matrix is now.
     */
    fun animateMatrixChange(animateMatrixBox: MatrixBox, action:(()->Unit)? = null) {
        //不允许单位矩阵
        if (animateMatrixBox.matrix.isIdentity) return
        val transX = animateMatrixBox.getTransX()
        val transY = animateMatrixBox.getTransY()
        val scale = animateMatrixBox.getScale()
        val rotate = animateMatrixBox.getRotate()
        // Scratch box reused each frame; its input values were already captured above, so
        // resetting it does not lose them.
        val targetCopy = MatrixBox(animateMatrixBox)
        if(matrixAnimator==null){
            matrixAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                this.duration = 200
            }
        }
        // Clearing the listeners and cancelling first stops any running animation, so only the
        // newest delta's listener drives the frames.
        matrixAnimator?.apply {
            this.removeAllUpdateListeners()
            this.removeAllListeners()
            this.cancel()
            this.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                private var lastFraction = 0f

                override fun onAnimationUpdate(animation: ValueAnimator) {
                    with(animation) {
                        val animValue = animatedValue as Float
                        val incrX = transX * (animValue - lastFraction)
                        val incrY = transY * (animValue - lastFraction)
                        val incrRotate = rotate * (animValue - lastFraction)
                        // The cumulative factor at fraction f is (scale-1)f+1, and each frame
                        // applies the ratio to the previous one: for scale 3, the step 0→0.5 gives
                        // 2 and 0.5→1 gives 1.5, a product of 3.
                        val incrScale = ((scale - 1f) * animValue + 1f) / ((scale - 1f) * lastFraction + 1f)
                        targetCopy.apply {
                            this.reset()
                            // Pivots at the part of the translation already applied, so the
                            // rotation and scale increments stay centred as the delta accumulates.
                            this.getMatrix().postRotate(incrRotate, transX * lastFraction, transY * lastFraction)
                            this.getMatrix().postScale( incrScale, incrScale, transX * lastFraction, transY * lastFraction)
                            this.getMatrix().postTranslate( incrX, incrY)
                            this.updateMatrixFloat()
                        }
                        lastFraction = animValue
                        // postConcat applies the frame increment after the current transform, and
                        // updateMatrixFloat then resyncs the cache and matrixScale before the
                        // callback runs.
                        this@MatrixBox.getMatrix().postConcat(targetCopy.getMatrix())
                        this@MatrixBox.updateMatrixFloat()
                        action?.let { it() }
                    }
                }
            })
            this.start()
        }
    }

    private fun getInvertMatrix(): Matrix {
        return invertMatrixLazy
    }

    private fun getMatrixInOpenGL(): FloatArray {
        return matrixInOpenGLLazy
    }
}
