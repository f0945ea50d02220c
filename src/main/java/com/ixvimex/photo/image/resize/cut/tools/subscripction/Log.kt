package com.ixvimex.photo.image.resize.cut.tools.subscripction

import android.util.Log

fun logD(tag: String, msg: String) {
    Log.d(tag, msg)
}

fun logE(tag: String, msg: String) {
    Log.e(tag, msg)
}
