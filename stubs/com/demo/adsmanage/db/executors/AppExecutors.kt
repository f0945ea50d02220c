// Stand-in for the maker's ads/subscription library (com.demo.adsmanage): no store, no ads; the user stays unpaid.
package com.demo.adsmanage.db.executors

/** The library's executor holder; the stand-in store does no background work. */
class AppExecutors
