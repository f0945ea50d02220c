// Stand-in for the maker's ads/subscription library (com.demo.adsmanage): no store, no ads; the user stays unpaid.
package com.demo.adsmanage.mbilling.repository

import com.demo.adsmanage.db.data.LocalDataSource
import com.demo.adsmanage.mbilling.BillingClientLifecycle

/** The library's subscription repository over the local store and the (absent) billing client. */
class DataRepository private constructor(
    val localDataSource: LocalDataSource,
    val billingClientLifecycle: BillingClientLifecycle
) {
    companion object {
        @Volatile
        private var instance: DataRepository? = null

        @JvmStatic
        fun getInstance(localDataSource: LocalDataSource, billingClientLifecycle: BillingClientLifecycle): DataRepository =
            instance ?: synchronized(this) {
                instance ?: DataRepository(localDataSource, billingClientLifecycle).also { instance = it }
            }
    }
}
