package com.ixvimex.photo.image.resize.cut.tools.gallery.helper

import android.net.Uri
import com.ixvimex.photo.image.resize.cut.tools.gallery.model.Media

/** Gallery state shared between the picker, its adapter and the result screens. */
object Constant {
    /** The result title of the running tool ("CROPED", "RESIZEED", ...), set by the gallery. */
    var selectModulName: String = ""

    /** The picked uris and the matching Media, in pick order. */
    var selectedImage: ArrayList<Uri> = ArrayList()
    var selected_Media: ArrayList<Media> = ArrayList()

    /** Position of the last single pick, -1 when none. */
    var lastSelectedPosition: Int = -1
}
