package com.telriren.easyfoto.effect

import com.telriren.iconsticker.patchedworld.template.PuzzleTemplate

class StickerResult : EffectResult() {

    /**
     * Always reports an effect, even before a sticker is set.
     */
    override fun hasEffect(): Boolean {
        return true
    }

    var index = -1

    var sticker: PuzzleTemplate? = null
}
