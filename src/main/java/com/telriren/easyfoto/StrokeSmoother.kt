/*
 * Turns the raw touch points of a stroke into evenly spaced points. smoothStroke keeps up to two
 * earlier points and bends the path through them with a quadratic curve. Every sample then passes
 * through interpolateTo, which emits points stepLength apart from the last emitted one. Call reset
 * before each new stroke so that the history and lastPoint both start empty.
 */
package com.telriren.easyfoto

import com.elrovio.util.common.ColorUtils
import java.util.LinkedList

/**
 *  描述:笔触平滑
 *
 */
class StrokeSmoother {

    /**
     * Sliding window of the last accepted raw points, never holding more than two.
     */
    val triggerPoints = LinkedList<FloatArray>()
    var lastPoint: FloatArray? = null
    var stepLength = 10f

    fun reset(){
        triggerPoints.clear()
        lastPoint = null
    }
    /**
     * 起到均匀采样点 减少笔触控制点之间距离偏差
     */
    private fun interpolateTo(point:FloatArray):List<FloatArray>{
        // The first point of a stroke is emitted as is and anchors the spacing of later points.
        if (lastPoint == null){
            lastPoint = point.clone()
            return listOf(point)
        }
        val lineList = ArrayList<FloatArray>()
        val lineLength = ColorUtils.distance(lastPoint!![0],lastPoint!![1],point[0],point[1])
        var remainLength = lineLength
        // Each pass moves stepLength toward point. Example: last (0,0), point (25,0) and step 10
        // give (10,0) and (20,0), and the 5 left over stays pending with lastPoint at (20,0). A
        // gap of 10 or less yields an empty list.
        while (remainLength > stepLength){
            val _x = lastPoint!![0] + (point[0] - lastPoint!![0]) * stepLength /  remainLength
            val _y = lastPoint!![1] + (point[1] - lastPoint!![1]) * stepLength /  remainLength
            val stepPoint = floatArrayOf(_x, _y)
            lineList.add(stepPoint)

            lastPoint = stepPoint.clone()
            remainLength -= stepLength
        }
        return lineList

    }

    fun smoothStroke(actionPoint: FloatArray):List<FloatArray>?{
        val lineList = when(triggerPoints.size){
            0 -> interpolateTo(actionPoint.clone())
            //两点近似 无法拟合曲线
            1 -> {
                val midPoint = midPoint(actionPoint.clone() ,triggerPoints[0])
                interpolateTo(midPoint)
            }
            // The curve runs from the midpoint of the two older points to the midpoint of the
            // middle point and the new point, with the middle point as control. It is sampled in
            // controlLen/stepLength steps, so a chord shorter than stepLength yields no samples.
            2 -> {
                val midPoint1 = midPoint(triggerPoints[0], triggerPoints[1])
                val midPoint2 = midPoint(triggerPoints[1], actionPoint.clone())
                //P1 即 triggerPoints[1]，作为曲线控制点
                val P1 = triggerPoints[1]

                val controlLen = ColorUtils.distance(midPoint1[0], midPoint1[1], midPoint2[0], midPoint2[1])
                val totalLen = ColorUtils.distance(triggerPoints[1][0],triggerPoints[1][1],actionPoint[0],actionPoint[1])
                val stepCount = (controlLen  / stepLength).toInt()
                val lineList = ArrayList<FloatArray>()
                if (stepCount > 0) {
                    for (i in 1..stepCount) {
                        //0到1的基点位置 获取从控制点1到控制点2的线性拟合点坐标
                        val t = i.toFloat() / stepCount
                        //二次插值法 And 二次贝塞尔曲线
                        val posX = (1 - t) * (1 - t) * midPoint1[0] + 2 * (1 - t) * t * P1[0] + t * t * midPoint2[0]
                        val posY = (1 - t) * (1 - t) * midPoint1[1] + 2 * (1 - t) * t * P1[1] + t * t * midPoint2[1]

                        val interpolatePoint = floatArrayOf(posX, posY)
                        lineList.addAll(interpolateTo(interpolatePoint))
                    }
                }
                lineList
            }
            else -> null
        }

        // A point is remembered only when it produced output, so small moves are dropped until the
        // finger has travelled far enough.
        if (!lineList.isNullOrEmpty()) {
            triggerPoints.add(actionPoint)
            if (triggerPoints.size > 2) {
                triggerPoints.removeAt(0)
            }
        }
        return lineList
    }

    private fun midPoint(point1: FloatArray, point2: FloatArray): FloatArray {
        val pointX = (point1[0] + point2[0])/2
        val pointy = (point1[1] + point2[1])/2
        return floatArrayOf(pointX, pointy)
    }
}
