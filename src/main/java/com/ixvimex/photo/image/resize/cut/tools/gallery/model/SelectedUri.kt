/*
 * Pairs a Uri with an integer position in one value.
 */
package com.ixvimex.photo.image.resize.cut.tools.gallery.model

import android.net.Uri

data class SelectedUri(
    var uri: Uri,
    var position: Int
)
