// Stand-in for the maker's ads/subscription library (com.demo.adsmanage): no store, no ads; the user stays unpaid.
package com.demo.adsmanage.helper

import android.util.Log

fun logD(tag: String, msg: String) {
    Log.d(tag, msg)
}
