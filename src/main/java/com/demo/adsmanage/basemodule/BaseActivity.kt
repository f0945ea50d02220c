package com.demo.adsmanage.basemodule

/** The ads module's name for the app's base screen. */
abstract class BaseActivity : com.example.ads.helper.demo.base.BaseActivity()
