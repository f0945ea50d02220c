package com.ixvimex.photo.image.resize.cut.tools.manager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/** Whether any of the app's screens is on view (the process is at least STARTED). */
object ApplicationLifecycleManager {
    @JvmStatic
    fun isAppVisible(): Boolean =
        ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
