package com.ixvimex.photo.image.resize.cut.tools.Utils

import android.content.Context
import android.net.Uri

/** The file path behind a picked uri (document, content or file uri), or null when it has none. */
object UriUtils {
    fun getPathFromUri(context: Context, uri: Uri): String? =
        com.example.videcropdemo.util.FileUtils.getPath(context, uri)
}
