package com.telriren.twocamera.onefoto.cover.bottomFunction

/**
 * A panel of the camera's bottom effect area (look, beauty, makeup, filter) or one of their
 * suspend panels, shown and hidden by the effect fragment.
 */
open class BaseBottomSubFragment : BottomFunctionFragment()
