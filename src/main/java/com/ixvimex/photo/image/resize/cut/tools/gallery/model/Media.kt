package com.ixvimex.photo.image.resize.cut.tools.gallery.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * One gallery item. The gallery hands a list of these on as a parcelable list (images) and as a
 * serializable list (videos), so it is both; the uri is kept as its string because Uri itself is
 * not Serializable.
 */
class Media(
    getName: String,
    var size: Long,
    getSize: String,
    mimeType: String,
    height: String?,
    width: String?,
    uri: Uri,
    getAdded: Long,
    isVideo: Boolean
) : Parcelable, Serializable {
    /** Bucket (folder) name, "0" when the row had none. */
    var albumName: String = getName
    /** Size as readable text, e.g. "1.50 KB". */
    var sizewithextenc: String = getSize
    var mmMIME_TYPE: String = mimeType
    var height: String? = height
    var width: String? = width
    var date: Long = getAdded
    var isVideo: Boolean = isVideo
    /** Set by the grid when the picture can't be loaded or has no size; such items can't be picked. */
    var isCorrupted: Boolean = false
    private val uriString: String = uri.toString()

    @Transient
    private var parsedUri: Uri? = uri

    val uri: Uri
        get() = parsedUri ?: Uri.parse(uriString).also { parsedUri = it }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(albumName)
        dest.writeLong(size)
        dest.writeString(sizewithextenc)
        dest.writeString(mmMIME_TYPE)
        dest.writeString(height)
        dest.writeString(width)
        dest.writeString(uriString)
        dest.writeLong(date)
        dest.writeByte(if (isVideo) 1 else 0)
    }

    override fun toString(): String =
        "Media(albumName=$albumName, size=$size, mime=$mmMIME_TYPE, ${width}x$height, uri=$uriString)"

    companion object {
        private const val serialVersionUID = 1L

        @JvmField
        val CREATOR = object : Parcelable.Creator<Media> {
            override fun createFromParcel(source: Parcel): Media = Media(
                source.readString()!!, source.readLong(), source.readString()!!, source.readString()!!,
                source.readString(), source.readString(), Uri.parse(source.readString()),
                source.readLong(), source.readByte() != 0.toByte()
            )

            override fun newArray(size: Int): Array<Media?> = arrayOfNulls(size)
        }
    }
}
