package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

/**
 * A makeup's slider moved: the makeup and its new alpha (0..100).
 */
class MakeupAlphaChangeEvent(val makeupWrapper: MakeupWrapper, val alpha: Int)
