/*
 * Builds the activity's view from a ViewBinding made by the subclass, running
 * setParamBeforeLayoutInit before super.onCreate.
 */
package com.example.ads.helper.demo.base

import android.os.Bundle
import androidx.annotation.UiThread
import androidx.viewbinding.ViewBinding

abstract class BaseBindingActivity<VB : ViewBinding> : BaseActivity() {

    lateinit var mBinding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        setParamBeforeLayoutInit()
        // Passes null, so the saved state is not handed to the superclass to restore.
        super.onCreate(null)

        mBinding = setBinding()

        setContentView(mBinding.root)
    }

    /**
     * 初始化绑定
     */
    @UiThread
    abstract fun setBinding(): VB
}
