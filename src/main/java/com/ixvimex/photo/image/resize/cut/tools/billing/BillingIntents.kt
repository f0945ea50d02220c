package com.ixvimex.photo.image.resize.cut.tools.billing

import android.content.Intent

/** The intent that binds Play's in-app billing service (the IInAppBillingService AIDL, API 3). */
object BillingIntents {
    fun getBillingServiceIntent(): Intent =
        Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending")
}
