package com.ixvimex.photo.image.resize.cut.tools.gallery.model

import android.net.Uri

/** A gallery folder: its name, the cover shown on its tile and the items in it. */
class Album(val name: String, val coverUri: Uri, val mediaUris: List<Media>)
