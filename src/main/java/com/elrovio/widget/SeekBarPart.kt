package com.elrovio.widget

import android.graphics.Canvas

/**
 * 负责绘制XSeekBar的一部分内容(one XSeekBar can includes many [SeekBarPart])
 */
abstract class SeekBarPart(val seekBar: XSeekBar) {
    abstract fun draw(canvas : Canvas)

    /**
     * Rebuilds the cached path from the seekBar's current state; draw() only replays it.
     */
    abstract fun updateShape(movingLeft : Boolean)
}
