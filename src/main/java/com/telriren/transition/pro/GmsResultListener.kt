/*
 * Reports a typed result, or an error code with an optional message.
 */
package com.telriren.transition.pro

interface GmsResultListener<T> {
    fun onSuccess(result: T)
    fun onError(errorCode: Int, msg: String?)
}
