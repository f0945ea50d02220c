/*
 * A scanner client that ignores both callbacks, for callers that need a
 * MediaScannerConnectionClient but not the scan results.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.media.MediaScannerConnection
import android.net.Uri

class MediaScanListener : MediaScannerConnection.MediaScannerConnectionClient {

    override fun onMediaScannerConnected() {
        // Do nothing
    }

    override fun onScanCompleted(path: String, uri: Uri?) {
        // Do nothing
    }
}
