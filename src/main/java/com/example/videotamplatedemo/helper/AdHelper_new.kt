/*
 * Holds two reassignable ad-display function slots whose defaults do nothing, so neither onShow
 * nor onError fires until a slot is replaced.
 */
package com.example.videotamplatedemo.helper

import android.content.Context
import android.widget.FrameLayout

object AdHelper_new {
    var showAd: (context: Context, onShow: () -> Unit, onError: () -> Unit) -> Unit =
        { context, onShow, onError -> }
    /**
     * Like showAd, but also receives a FrameLayout to render the native ad into.
     */
    var showNative: (context: Context, fAdContainer: FrameLayout, onShow: () -> Unit, onError: () -> Unit) -> Unit =
        { context, fAdContainer, onShow, onError -> }
}
