package com.telriren.easyfoto.effect

/**
 * 构图（裁剪/旋转/翻转）的结果：确认时带入的结果图即为效果。
 */
class CropRotateResult : EffectResult() {
    override fun hasEffect(): Boolean {
        return imageWeakReference?.get() != null
    }
}
