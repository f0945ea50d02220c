// Stand-in for the maker's ads/subscription library (com.demo.adsmanage): no store, no ads; the user stays unpaid.
package com.demo.adsmanage.db

import android.content.Context

/** The library's subscription store; it never holds a subscription here. */
class AppDatabase private constructor(val context: Context) {
    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: AppDatabase(context.applicationContext).also { instance = it }
            }
    }
}
