/*
 * Describes one video item as a Serializable object whose fields are mostly nullable strings,
 * filled in by whichever constructor is used. The content Uri is kept only as a string and parsed
 * into a Uri when read, so no Uri object sits among the serialized fields. The constructors fill
 * different subsets of fields, and any field a constructor does not set keeps its default of null,
 * 0 or false.
 */
package com.ixvimex.photo.image.resize.cut.tools.gallery.model

import android.net.Uri
import android.os.Parcel
import java.io.Serializable

class Video : Serializable {
    /**
     * Parsed again on every access, so each read gives a new Uri built from the latest string.
     * This only works once a constructor or setContentUri has given that string a value.
     */
    val contentUri: Uri
        get() = Uri.parse(contentUriString)
    private var contentUriString: String? = null

    var _ID: Long = 0

    var size: Long = 0

    var data: String? = null

    var dateAdded: String? = null

    var duration: String? = null

    var mime: String? = null

    var nameWithExt: String? = null

    var resolution: String? = null

    var sizeReadable: String? = null

    var title: String? = null

    var location: String? = null

    var bitrate: String? = null

    var framerate: String? = null

    var width: String? = null

    var height: String? = null
    var path:String?=null
    var isSelected = false
    var isChecked = false

    constructor() {}

    /**
     * Leaves contentUriString, mime, width and height unset, so contentUri has no string to parse
     * until setContentUri is called.
     */
    constructor(
        _ID: Long,
        name: String?,
        title: String?,
        dateAdded: String?,
        duration: String?,
        resolution: String?,
        size: Long,
        data: String?,
        location: String?,
        path: String?,
        isChecked: Boolean
    ) {
        this._ID = _ID
        this.nameWithExt = name
        this.title = title
        this.dateAdded = dateAdded
        this.duration = duration
        this.resolution = resolution
        this.size = size
        this.data = data
        this.location = location
        this.path = path
        this.isChecked = isChecked
    }

    /**
     * Reads fields in this exact order, so the Parcel must have been written in the same order.
     * The bitrate and framerate fields are never read. Each boolean comes from one byte, and any
     * non-zero byte counts as true.
     */
    constructor(parcel: Parcel) {
        contentUriString = parcel.readString()
        _ID = parcel.readLong()
        size = parcel.readLong()
        data = parcel.readString()
        dateAdded = parcel.readString()
        duration = parcel.readString()
        mime = parcel.readString()
        nameWithExt = parcel.readString()
        resolution = parcel.readString()
        sizeReadable = parcel.readString()
        title = parcel.readString()
        location = parcel.readString()
        path = parcel.readString()
        width = parcel.readString()
        height = parcel.readString()
        isSelected = parcel.readByte() != 0.toByte()
        isChecked = parcel.readByte() != 0.toByte()
    }

    /**
     * The Int size is widened to Long, and the data argument is stored in path, not in the data
     * field.
     */
    constructor(
        contentUri: String?,
        name: String?,
        duration: String?,
        size: Int,
        data: String?
    ) {
        this.contentUriString = contentUri
        this.nameWithExt = name
        this.duration = duration
        this.size = size.toLong()
        this.path = data
    }
    /**
     * Same mapping as above, but it takes a Long size and also stores width and height.
     */
    constructor(
        contentUri: String?,
        name: String?,
        duration: String?,
        size: Long,
        data: String?,
        width: String?,
        height: String?,
    ) {
        this.contentUriString = contentUri
        this.nameWithExt = name
        this.duration = duration
        this.size = size
        this.path = data
        this.width = width
        this.height = height

    }

    /**
     * Replaces the stored string that the contentUri getter parses.
     */
    fun setContentUri(str: String?) {
        contentUriString = str
    }


    /**
     * Prints the raw stored string rather than the parsed Uri, so it still works when no Uri
     * string is set. The nameWithExt field appears under the label "name".
     */
    override fun toString(): String {
        return ("Video{" +
                "contentUri='" + contentUriString + '\'' +
                ", _ID=" + _ID +
                ", size=" + size +
                ", data='" + data + '\'' +
                ", dateAdded='" + dateAdded + '\'' +
                ", duration='" + duration + '\'' +
                ", mime='" + mime + '\'' +
                ", name='" + nameWithExt + '\'' +
                ", resolution='" + resolution + '\'' +
                ", sizeReadable='" + sizeReadable + '\'' +
                ", title='" + title + '\'' +
                ", location='" + location + '\'' +
                ", path='" + path + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", bitrate='" + bitrate + '\'' +
                ", framerate='" + framerate + '\'' +
                ", isSelected=" + isSelected +
                ", isChecked=" + isChecked +
                '}')
    }
}
