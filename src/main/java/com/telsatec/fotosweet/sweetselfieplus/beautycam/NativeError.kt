/*
 * Error subclass that carries a native crash as an Intent extra.
 */
package com.telsatec.fotosweet.sweetselfieplus.beautycam

class NativeError(reason: String?) : Error(reason) {
    private val serialVersionUID = 1L
}
