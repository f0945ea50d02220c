// Stand-in for the maker's ads/subscription library (com.demo.adsmanage): no store, no ads; the user stays unpaid.
package com.demo.adsmanage.mbilling

import android.app.Application

/** The library's billing client holder; there is no store to connect to. */
class BillingClientLifecycle private constructor(val app: Application) {
    companion object {
        @Volatile
        private var instance: BillingClientLifecycle? = null

        @JvmStatic
        fun getInstance(app: Application): BillingClientLifecycle =
            instance ?: synchronized(this) { instance ?: BillingClientLifecycle(app).also { instance = it } }
    }
}
