/*
 * Queues a call to doNothing, whose body is empty, on the activity's UI thread.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

class UiThreadPoster(private val activity: CompressMultiImagesActivity) {
    fun run() {
        activity.runOnUiThread { doNothing() }
    }

    companion object {
        private fun doNothing() {}
    }
}
