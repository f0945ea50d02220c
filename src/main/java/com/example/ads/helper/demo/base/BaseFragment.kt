package com.example.ads.helper.demo.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** Base fragment that inflates getLayoutRes(); a null layout means the subclass makes its own view. */
abstract class BaseFragment : Fragment() {
    abstract fun getLayoutRes(): Int?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        getLayoutRes()?.let { inflater.inflate(it, container, false) }
}
