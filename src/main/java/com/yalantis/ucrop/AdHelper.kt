/*
 * Holds a swappable banner-ad hook whose default lambda ignores all five arguments and does
 * nothing.
 */
package com.yalantis.ucrop

import android.content.Context
import android.widget.FrameLayout

object AdHelper {
    var showAdBanner: (
        Context,
        FrameLayout,
        Boolean,
        () -> Unit, // onShow
        () -> Unit  // onError
    ) -> Unit = { _, _, _, _, _ -> }
}
