// Stand-in for the maker's subscription library (com.vasundhara.vision.subscription): no store; purchases answer unpaid.
package com.vasundhara.vision.subscription.ui

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.vasundhara.vision.subscription.constants.Constants

/**
 * Base of the subscription screens. onMonthPlan()/onYearPlan() start a purchase; with no store
 * the purchase never completes, so onPurchases is not called and the user stays unpaid. Only a
 * test's own call setting [testOrderId] makes a purchase complete.
 */
open class BaseSubscriptionActivity : AppCompatActivity() {
    companion object {
        /** Test hook: the next plan bought completes with this order id (null: none). */
        @JvmStatic
        var testOrderId: String? = null
    }

    open fun onMonthPlan() {
        purchase(Constants.BASIC_SKU)
    }

    open fun onYearPlan() {
        purchase(Constants.PREMIUM_SKU)
    }

    private fun purchase(sku: String) {
        val orderId = testOrderId
        if (orderId == null) {
            Log.d("BaseSubscription", "billing unavailable: $sku not bought")
            return
        }
        onPurchases(orderId, sku)
    }

    /** Called when a purchase completes. */
    open fun onPurchases(orderId: String, str: String) {
    }
}
