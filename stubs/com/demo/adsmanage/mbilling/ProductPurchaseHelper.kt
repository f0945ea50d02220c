// Stand-in for the maker's ads/subscription library (com.demo.adsmanage): no store, no ads; the user stays unpaid.
package com.demo.adsmanage.mbilling

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * Play billing front: there is no store, so setup finishes with BILLING_UNAVAILABLE and nothing is
 * owned. Only a test's own call setting [testPurchase] makes a subscription owned.
 */
object ProductPurchaseHelper {
    interface ProductPurchaseListener {
        fun registerPurchases(isSubscribe: Boolean, paymentState: Int, sku: String, orderId: String)
        fun onBillingKeyNotFound(productId: String)
        fun onPurchasedSuccess(purchase: Purchase)
        fun onBillingSetupFinished(billingResult: BillingResult)
        fun onProductAlreadyOwn()
    }

    /** Test hook: set only by tests; null means nothing is owned. */
    @JvmStatic
    var testPurchase: Purchase? = null

    @JvmStatic
    fun initBillingClient(context: Context, listener: ProductPurchaseListener) {
        Handler(Looper.getMainLooper()).post {
            val owned = testPurchase
            if (owned != null) {
                listener.registerPurchases(true, 1, owned.productId, owned.orderId)
                listener.onBillingSetupFinished(BillingResult(BillingClient.BillingResponseCode.OK, ""))
            } else {
                listener.onBillingSetupFinished(
                    BillingResult(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, "Billing unavailable (stand-in)")
                )
            }
        }
    }

    /** No product details can be fetched; onComplete runs at once (on the main looper). */
    @JvmStatic
    fun initProductsKeys(context: Context, onComplete: () -> Unit) {
        Handler(Looper.getMainLooper()).post { onComplete() }
    }
}
