/*
 * Holds replaceable ad callbacks that default to no-ops, so calls do nothing unless a real
 * implementation is assigned at runtime.
 */
package com.example.audiotrimmer.utils

import android.content.Context
import android.widget.FrameLayout

object AdHelper {



    var showAd: (Context, () -> Unit, () -> Unit) -> Unit = { _, _, _ -> }

    var loadAd: (Context, () -> Unit, () -> Unit) -> Unit = { _, _, _ -> }



    var showAdBannerMP3: (Context, FrameLayout, Boolean, () -> Unit, () -> Unit) -> Unit =
        { _, _, _, _, _ -> }


}
