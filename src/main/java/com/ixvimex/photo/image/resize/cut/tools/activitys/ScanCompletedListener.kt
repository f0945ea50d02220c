/*
 * Receives MediaScannerConnection callbacks for files saved by MainActivity and only logs each
 * scanned path.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log

class ScanCompletedListener : MediaScannerConnection.MediaScannerConnectionClient {
    override fun onScanCompleted(path: String, uri: Uri?) {
        Log.e("MainActivity", "onScanCompleted: $path")
    }

    override fun onMediaScannerConnected() {}
}
