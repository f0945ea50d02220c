package com.example.basemodule.base.utils

/** The same stored flags as the ads module's BaseSharedPreferences. */
typealias BaseSharedPreferences = com.demo.adsmanage.basemodule.BaseSharedPreferences
