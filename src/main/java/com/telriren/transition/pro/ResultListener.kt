package com.telriren.transition.pro

/**
 * Receives the result of a billing call made through IGmsProCore, or its error code.
 */
interface ResultListener<T> {
    fun onSuccess(result: T)
    fun onError(errorCode: Int, msg: String?)
}
