/*
 * Pairs an optional makeup material with a flag saying whether it is selected.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

class MakeupSelection(
    var material: MakeupEntity? = null,
    var selected: Boolean = false
)
