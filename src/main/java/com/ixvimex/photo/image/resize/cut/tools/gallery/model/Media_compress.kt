/*
 * Holds mutable state for one image item: MIME type, width and height as text, a progress value
 * starting at 5, its Uri, a size label starting at "0 KB", an optional Bitmap, byte arrays and
 * edit flags.
 */
package com.ixvimex.photo.image.resize.cut.tools.gallery.model

import android.graphics.Bitmap
import android.net.Uri
import java.util.ArrayList

data class Media_compress(
    var mmMIME_TYPE: String? = null,
    var height: String? = null,
    var width: String? = null,
    var progress: Int? = 5,
    var uri: Uri? = null,
    var sizewithextenc: String? = "0 KB",
    var bitmap: Bitmap? = null,
    var mIsSaveImage: Boolean? = true,
    var arrayListImageBytes:ArrayList<ByteArray>? = null,
    var textProgress: String? = null,
    var changeInDimens: Boolean = false,
    var isEditDIFF: Boolean = false,
    var isEditWsIDTH: Boolean = false,
    var isEditHEIGHT: Boolean = false,
    var mIsItmeChange: Boolean? = false
){
    /**
     * Only the MIME type, dimensions, progress and bitmap are printed; the Uri, byte arrays, text
     * fields and flags are left out.
     */
    override fun toString(): String {
        return "Media_compress(mmMIME_TYPE=$mmMIME_TYPE, height=$height, width=$width, progress=$progress, bitmap=$bitmap)"
    }
}
