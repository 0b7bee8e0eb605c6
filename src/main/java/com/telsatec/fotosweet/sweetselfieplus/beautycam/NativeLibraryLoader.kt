/*
 * Loads native libraries for xCrash through NativeLoader, logging any Throwable instead of letting
 * a failed load propagate.
 */
package com.telsatec.fotosweet.sweetselfieplus.beautycam

import sdk.loader.NativeLoader
import com.renvozo.library.util.Debug.Debug
import xcrash.ILibLoader

object NativeLibraryLoader : ILibLoader {
    override fun loadLibrary(name: String) {
        try {
            NativeLoader.loadLibrary(name)
        } catch (e: Throwable) {
            Debug.error(e)
        }
    }
}
