// Replacement for Anko's Context.windowManager extension (org.jetbrains.anko:anko-commons, not served).
package org.jetbrains.anko

import android.content.Context
import android.view.WindowManager

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager
