/*
 * Holds a photo path and date, flags for header rows and ad slots, and the native ad to show. The
 * empty constructor leaves every field null or false.
 */
package com.ixvimex.photo.image.resize.cut.tools.model

import com.google.android.gms.ads.formats.UnifiedNativeAd
import java.io.Serializable

class PhotoModel : Serializable {
    var path: String? = null
    var date: String? = null
    var isHeader: Boolean = false
    var isShowAds: Boolean = false
    var unifiedNativeAd: UnifiedNativeAd? = null

    constructor(path: String?,
        date: String?,
        header: Boolean,
        showAds: Boolean,
        unifiedNativeAd: UnifiedNativeAd?) {
        this.path = path
        this.date = date
        this.isHeader = header
        this.isShowAds = showAds
        this.unifiedNativeAd = unifiedNativeAd
    }

    constructor() {}
}
