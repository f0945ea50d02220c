// Stand-in for the maker's ads/subscription library (com.demo.adsmanage): no store, no ads; the user stays unpaid.
package com.demo.adsmanage.mbilling.repository

import android.content.Context
import com.demo.adsmanage.mbilling.ProductPurchaseHelper

class AdsManagerRepo(context: Context) {
    /** Ads are needed unless a subscription is owned (only a test can make one owned). */
    fun isNeedToShowAds(): Boolean = ProductPurchaseHelper.testPurchase == null
}
