/*
 * Exposes three strings produced by native code; the companion init loads the native library so
 * the external methods can bind.
 */
package com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.helper

class NativeHelper {

    companion object {

        init {
            System.loadLibrary("advance-native-lib")
        }
    }


    external fun getBaseUrl(): String
    external fun getZipUrl(): String
    external fun getAppBaseUrl(): String

}
