package com.example.audiotrimmer.utils

import android.content.Context
import com.example.videcropdemo.util.InternetConnection as Shared

/** This module's name for the shared InternetConnection (a named object so Java can call it). */
object InternetConnection {
    @JvmStatic fun checkConnection(context: Context): Boolean = Shared.checkConnection(context)
}
