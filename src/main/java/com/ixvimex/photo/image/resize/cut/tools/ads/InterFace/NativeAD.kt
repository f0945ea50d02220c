package com.ixvimex.photo.image.resize.cut.tools.ads.InterFace

/** Native ad layouts a caller can ask for. */
enum class NativeAD {
    NariveBanner
}
