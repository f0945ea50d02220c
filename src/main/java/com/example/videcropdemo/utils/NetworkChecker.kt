package com.example.videcropdemo.utils

import android.content.Context
import com.example.videcropdemo.util.InternetConnection

/** Connectivity check bound to one context; check() and isConnected() are the same test. */
class NetworkChecker(private val context: Context) {
    fun check(): Boolean = InternetConnection.checkConnection(context)
    fun isConnected(): Boolean = check()
}
