/*
 * Fragment base whose view is the root of a ViewBinding built by setBinding in onCreateView, so
 * getLayoutRes returns null. Visibility changes reach isUserVisible only once that binding exists.
 */
package com.example.ads.helper.demo.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.UiThread
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<VB : ViewBinding> : BaseFragment() {

    lateinit var mBinding: VB

    override fun getLayoutRes(): Int? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        mBinding = setBinding(inflater, container)
        return mBinding.root
    }

    /**
     * 初始化绑定
     */
    @UiThread
    abstract fun setBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
    ): VB

    /**
     * fragment 是否可见
     * 注意： setMenuVisibility 可能先于 onCreateView 执行，所以需要判断 mBinding 是否已初始化
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Because of this check, overrides of isUserVisible can use mBinding without touching an
        // uninitialized lateinit property.
        if (::mBinding.isInitialized) {
            isUserVisible(menuVisible)
        }
    }


    /**
     * Does nothing by default; subclasses override it to react when the fragment is shown or
     * hidden.
     */
    open fun isUserVisible(visible: Boolean) {}

}
