package com.telriren.twocamera.onefoto.cover.bottomFunction.effect

/**
 * The effect tab list's adapter ([EffectColorView]) under the name its view holders use.
 */
typealias EffectTabAdapter = EffectColorView
