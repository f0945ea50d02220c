package com.example.ads.helper.demo.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens. Each screen names itself through getActivityContext();
 * BaseBindingActivity calls setParamBeforeLayoutInit() before its layout is set.
 * com.demo.adsmanage.basemodule.BaseActivity is the same base under the ads module's name.
 */
abstract class BaseActivity : AppCompatActivity() {
    /** Log tag of the screen, its class name (Kotlin code reads `TAG` or `getTAG()`). */
    val TAG: String @JvmName("tag") get() = javaClass.simpleName
    fun getTAG(): String = TAG

    abstract fun getActivityContext(): AppCompatActivity

    open fun setParamBeforeLayoutInit() {}
}
