/*
 * Holds a skin tone and an opacity, and counts as an effect only when the opacity is above zero.
 */
package com.telriren.easyfoto.effect

/**
 * 肤色调整action
 */
class SkinColorResult(): EffectResult() {
    /**
     * 肤色
     */
    var skinColor: SkinColorEnum = SkinColorEnum.Skin1

    /**
     * 效果透明度
     */
    var effectAlpha = 0f
    override fun hasEffect() = effectAlpha > 0
}
