// Stand-in for the maker's ads/subscription library (com.demo.adsmanage): no store, no ads; the user stays unpaid.
package com.demo.adsmanage.InterFace

enum class IsSplashShowAds {
    IsAppOpenAdsORIENTATION_PORTRAIT
}
