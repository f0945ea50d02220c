/*
 * Turns a uri into a file path: file and scheme-less uris give their path at once. Media and
 * downloads document uris are first mapped to a content uri, with an _id selection for media. The
 * first row's DATA column of that query is the answer.
 */
package com.example.imagecropvideoeditlib.utils

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore

object PathUtil {
    /**
     * The file path behind a file:, media-store content: or media document uri; null when the
     * uri names no file the media store knows.
     */
    fun getPath(context: Context, uri: Uri): String? {
        if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        if (uri.scheme == null) {
            return uri.path
        }
        var contentUri = uri
        var selection: String? = null
        var args: Array<String>? = null
        if (DocumentsContract.isDocumentUri(context, uri) &&
            uri.authority == "com.android.providers.media.documents"
        ) {
            // A media document id has the form type:id; the type picks the table, and any type but
            // image or video is looked up as audio.
            val parts = DocumentsContract.getDocumentId(uri).split(":")
            contentUri = when (parts[0]) {
                "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                else -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }
            selection = "_id=?"
            args = arrayOf(parts[1])
        } else if (uri.authority == "com.android.providers.downloads.documents") {
            val id = DocumentsContract.getDocumentId(uri)
            // A raw: id carries the path itself after the prefix.
            if (id.startsWith("raw:")) return id.substring(4)
            // A non-numeric id leaves the document uri itself as the query target.
            id.toLongOrNull()?.let {
                contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), it)
            }
        }
        // An empty result, a missing column or any failing query gives null.
        return try {
            context.contentResolver.query(contentUri, arrayOf(MediaStore.MediaColumns.DATA), selection, args, null)
                ?.use { c ->
                    if (c.moveToFirst()) c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) else null
                }
        } catch (e: Exception) {
            null
        }
    }
}
