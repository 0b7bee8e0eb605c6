/*
 * Lists the face-reshape types, each with an id used as the SparseArray key in RemoldEffect, an
 * icon-font and a name string resource, a statistics label, and a bothWay flag. bothWay defaults
 * to true, and only SlimFace and Smile set it to false. Several entries share resources:
 * if_remold_size serves EyeEnlarge, NoseSize and MouthSize, and R.string.angle serves both angle
 * types.
 */
package com.telriren.easyfoto.effect.remold

import com.quarerio.cameraselfie.telriren.sweetcamera.R

/**
 * Ids run from 1 to 22 with no gaps and must stay distinct, since each is a key in every face's
 * SparseArray and a later put with the same id would replace the earlier entity.
 */
enum class RemoldEnum(val id: Int,val iconFontRes:Int ,val nameRes:Int,val statisticName:String,
    val bothWay:Boolean=true  ){
    SlimFace(1,R.string.if_studio_remold_face_slim,R.string.slim,"瘦脸",false),
    FaceWidth(2,R.string.if_remold_face_width,R.string.beauty_remold_face_width,"脸宽"),
    JawReduction(3,R.string.if_studio_remold_jaw,R.string.jaw,"削颌骨"),
    Chin(4, R.string.if_remold_chin,R.string.chin,"下巴"),
    BottomHalfOfFace(5, R.string.if_studio_remold_bottom_half,R.string.lower_face,"下庭"),
    HairLine(6,R.string.if_hair_line,R.string.hair_line,"发际线"),
    EyeEnlarge(7,R.string.if_remold_size,R.string.resize,"大眼"),
    EyeHeight(8,R.string.if_remold_eye_height,R.string.beauty_remold_eye_height,"眼高"),
    EyeWidth(9,R.string.if_remold_eye_width,R.string.beauty_remold_eye_distance,"眼距"),
    EyeAngle(10,R.string.if_remold_eye_angle,R.string.angle,"眼睛角度"),
    EyeBrowHeight(11,R.string.if_eye_brow_height,R.string.eye_brow_height,"眉毛高度"),
    EyeBrowAngle(12,R.string.if_eye_brow_rotate,R.string.angle,"眉毛角度"),
    EyeBrowSize(13,R.string.if_studio_eye_brow_size,R.string.eye_brow_size,"眉毛厚度"),
    NoseSize(14,R.string.if_remold_size,R.string.nose,"瘦鼻"),
    NoseHeight(15, R.string.if_remold_nose_up,R.string.beauty_remold_up,"鼻子提升"),
    NoseSwing(16,R.string.if_studio_remold_nose_wing,R.string.narrow,"缩小鼻翼"),

    NoseBridge(17,R.string.if_remold_nose_bridge,R.string.beauty_remold_bridge_of_nose,"鼻梁"),
    NoseTip(18, R.string.if_remold_nose_tip,R.string.beauty_remold_nose_tip,"鼻尖"),

    MouthSize(19, R.string.if_remold_size,R.string.size,"嘴唇大小"),
    Smile(20, R.string.if_studio_remold_smile,R.string.smile,"微笑",false),
    MouthHeight(21, R.string.if_studio_remold_mouth_height,R.string.position,"唇高"),
    MouthThick(22, R.string.if_studio_remold_mouth_thin,R.string.beauty_remold_thick,"丰唇")
}
