/*
 * Stores the screen height and width in dp into Constants when the app starts, and hands out
 * shared billing and data repositories from singleton getInstance calls. The local data source
 * wraps the app database and the executor set this instance holds.
 */
package com.demo.adsmanage.viewmodel

import android.app.Application
import com.demo.adsmanage.Commen.Constants
import com.demo.adsmanage.db.AppDatabase
import com.demo.adsmanage.db.data.LocalDataSource
import com.demo.adsmanage.db.executors.AppExecutors
import com.demo.adsmanage.mbilling.BillingClientLifecycle
import com.demo.adsmanage.mbilling.repository.DataRepository

open class AppSubscription:Application() {
    private val executors = AppExecutors()
    override fun onCreate() {
        super.onCreate()
        // Dividing pixels by density gives dp; for example 1920 px at density 3.0 gives 640.
        Constants.MHEIGHT = (resources.displayMetrics.heightPixels / resources.displayMetrics.density).toInt()
        Constants.MWIDTH = (resources.displayMetrics.widthPixels / resources.displayMetrics.density).toInt()

    }

    private fun getDatabase(): AppDatabase {
        return AppDatabase.getInstance(this)
    }

    private fun getLocalDataSource(): LocalDataSource {
        return LocalDataSource.getInstance(executors, getDatabase())
    }

    /**
     * Use this method to get the Billing Client repository.
     */
    fun getBillingClientLifecycle(): BillingClientLifecycle {
        return BillingClientLifecycle.getInstance(this)
    }

    /**
     * Use this method to get the repository.
     */
    fun getRepository(): DataRepository {
        return DataRepository.getInstance(
            getLocalDataSource(),
            getBillingClientLifecycle()
        )
    }

    fun initDebug(debug: Boolean) {
        // isDebug lives in the companion object, so the flag is shared by the whole process rather
        // than held per instance.
        isDebug = debug
    }
    fun isDebug(): Boolean {
        return isDebug
    }

    companion object {
        private var isDebug = false
    }}
