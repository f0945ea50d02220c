package com.ixvimex.photo.image.resize.cut.tools.gallery.helper

import android.net.Uri
import com.ixvimex.photo.image.resize.cut.tools.gallery.model.Media

/**
 * What the gallery picker shares with the screens it opens: the tool's title for the result
 * screens, and the current picks (uris and their Media rows) with the last tapped position.
 */
object Constant {
    var selectModulName: String = ""
    var selectedImage = ArrayList<Uri>()
    var selected_Media = ArrayList<Media>()
    var lastSelectedPosition: Int = -1
}
