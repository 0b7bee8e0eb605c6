/*
 * Holds a mutable enabled flag and an integer level, defaulting to false and 0.
 */
package com.telriren.twocamera.onefoto

class CaptureState {
    var enabled: Boolean = false
    var level: Int = 0

}
