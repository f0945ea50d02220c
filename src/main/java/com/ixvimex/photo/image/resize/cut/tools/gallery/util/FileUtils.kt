package com.ixvimex.photo.image.resize.cut.tools.gallery.util

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.File

/** Uri/path helpers of the gallery. */
object FileUtils {

    /**
     * The file path behind a file, MediaStore or document uri; the uri's own path when no _data
     * column answers, "" when it has none.
     */
    fun getPath(context: Context, uri: Uri): String {
        if ("file".equals(uri.scheme, ignoreCase = true)) return uri.path ?: ""
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            val split = docId.split(":")
            if (isExternalStorageDocument(uri) && "primary".equals(split[0], ignoreCase = true) && split.size > 1) {
                return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
            }
            if (isDownloadsDocument(uri)) {
                docId.toLongOrNull()?.let { id ->
                    val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id)
                    getDataColumn(context, contentUri, null, null)?.let { return it }
                }
            } else if (isMediaDocument(uri) && split.size > 1) {
                val contentUri = when (split[0]) {
                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> null
                }
                getDataColumn(context, contentUri, "_id=?", arrayOf(split[1]))?.let { return it }
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            getDataColumn(context, uri, null, null)?.let { return it }
        }
        return uri.path ?: ""
    }

    /** The _data column of the first row the query answers, or null. */
    fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
        if (uri == null) return null
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, selectionArgs, null)?.use { c ->
                val index = c.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0 && c.moveToFirst()) c.getString(index) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    fun isExternalStorageDocument(uri: Uri): Boolean = "com.android.externalstorage.documents" == uri.authority

    fun isDownloadsDocument(uri: Uri): Boolean = "com.android.providers.downloads.documents" == uri.authority

    fun isMediaDocument(uri: Uri): Boolean = "com.android.providers.media.documents" == uri.authority

    fun getUri(file: File): Uri = Uri.fromFile(file)
}
