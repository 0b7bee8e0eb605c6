package com.telriren.easyfoto.effect.remold

import com.quarerio.cameraselfie.telriren.sweetcamera.R

/**
 * 美型的部位分组（标签页）：id 为标签的位置，remoldEnums 为该部位下的变形项。
 */
enum class RemoldPartEnum(val id: Int, val nameRes: Int, val remoldEnums: List<RemoldEnum>) {
    FaceLift(0, R.string.studio_remold_part_face, listOf(
        RemoldEnum.SlimFace, RemoldEnum.FaceWidth, RemoldEnum.JawReduction, RemoldEnum.Chin,
        RemoldEnum.BottomHalfOfFace, RemoldEnum.HairLine)),
    Eye(1, R.string.studio_remold_part_eye, listOf(
        RemoldEnum.EyeEnlarge, RemoldEnum.EyeHeight, RemoldEnum.EyeWidth, RemoldEnum.EyeAngle)),
    EyeBrow(2, R.string.eye_brow, listOf(
        RemoldEnum.EyeBrowHeight, RemoldEnum.EyeBrowAngle, RemoldEnum.EyeBrowSize)),
    Nose(3, R.string.nose, listOf(
        RemoldEnum.NoseSize, RemoldEnum.NoseHeight, RemoldEnum.NoseSwing, RemoldEnum.NoseBridge, RemoldEnum.NoseTip)),
    Mouth(4, R.string.studio_remold_part_mouth, listOf(
        RemoldEnum.MouthSize, RemoldEnum.Smile, RemoldEnum.MouthHeight, RemoldEnum.MouthThick))
}
