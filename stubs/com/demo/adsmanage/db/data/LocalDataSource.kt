// Stand-in for the maker's ads/subscription library (com.demo.adsmanage): no store, no ads; the user stays unpaid.
package com.demo.adsmanage.db.data

import com.demo.adsmanage.db.AppDatabase
import com.demo.adsmanage.db.executors.AppExecutors

class LocalDataSource private constructor(val executors: AppExecutors, val database: AppDatabase) {
    companion object {
        @Volatile
        private var instance: LocalDataSource? = null

        @JvmStatic
        fun getInstance(executors: AppExecutors, database: AppDatabase): LocalDataSource =
            instance ?: synchronized(this) {
                instance ?: LocalDataSource(executors, database).also { instance = it }
            }
    }
}
