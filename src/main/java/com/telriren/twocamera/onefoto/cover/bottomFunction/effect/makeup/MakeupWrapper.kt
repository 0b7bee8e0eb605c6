package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

/**
 * The makeup panel's callers name a [MakeupEntity] also MakeupWrapper.
 */
typealias MakeupWrapper = MakeupEntity
