package com.ixvimex.photo.image.resize.cut.tools.ads.InterFace

/** Result of showing a rewarded ad: OnUserEarned grants the reward. */
interface OnRewardedShowAds {
    fun OnUserEarned()
    fun OnError()
    fun OnDismissAds()
}
