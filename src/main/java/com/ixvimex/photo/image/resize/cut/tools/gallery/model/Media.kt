package com.ixvimex.photo.image.resize.cut.tools.gallery.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * One picked image or video as the gallery lists it: album (bucket) name, size in bytes and as
 * text, MIME type, height and width as the store gives them, content uri and date added. It travels
 * to the compress screens inside the BUNDLE extra, so it is Parcelable.
 */
data class Media(
    var getName: String,
    var size: Long,
    var getSize: String,
    var mimeType: String,
    var height: String?,
    var width: String?,
    var uri: Uri,
    var getAdded: Long,
    var isVideo: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(getName)
        dest.writeLong(size)
        dest.writeString(getSize)
        dest.writeString(mimeType)
        dest.writeString(height)
        dest.writeString(width)
        dest.writeParcelable(uri, flags)
        dest.writeLong(getAdded)
        dest.writeInt(if (isVideo) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Media> {
            override fun createFromParcel(source: Parcel) = Media(
                source.readString()!!, source.readLong(), source.readString()!!, source.readString()!!,
                source.readString(), source.readString(), source.readParcelable(Uri::class.java.classLoader)!!,
                source.readLong(), source.readInt() == 1
            )

            override fun newArray(size: Int) = arrayOfNulls<Media>(size)
        }
    }
}
