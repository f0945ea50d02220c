package com.ixvimex.photo.image.resize.cut.tools.ads.InterFace

/** Result of a rewarded load: OnLoadAds when one is ready, OnError when none can be had. */
interface OnRewardLoadAds {
    fun OnLoadAds()
    fun OnError()
}
