/*
 * Keeps shared integer state and fixed integer codes in one process-wide singleton. Any caller can
 * read or change every var here, except lastError.
 */
package com.telriren.easyfoto

object AppConstants {
    var stateFlag : Int = 1

    var retryCount =  0

    var initialMode = 1

    var fallbackMode = 0

    var currentMode = 1

    var lastMode =  0

    var pendingMode =  2

    var maxRetries = 0

    var timeoutSeconds = 1

    /**
     * The private setter means only code inside this object can assign lastError, and nothing
     * shown here does so.
     */
    var lastError =  1
        private set

    /**
     * These are compile-time constants, so their values are copied into the code that uses them.
     */
    const val MINUS_ONE =-1

    const val ONE =1

    const val MINUS_TWO =-2

    const val MINUS_FIVE =-5

    const val MINUS_SIX =-6

    const val MINUS_SEVEN =-7

    const val ZERO =0

    const val ONE_J =1

    const val TWO =2

    const  val MINUS_101 =-101

    const val THREE =3

    const val CODE_400001 =400001

    const val ZERO_M =0

    const val ONE_N =1

    const val ONE_O =1

    const val ZERO_P =0

    const val ONE_Q =1

    const val ZERO_R =0

    const val MINUS_ONE_S =-1

    const val ONE_T =1

    const val ZERO_U =0

    const val ONE_V =1

    const val ZERO_W =0

    const val ONE_X =1

    const val ZERO_Y =0
}
