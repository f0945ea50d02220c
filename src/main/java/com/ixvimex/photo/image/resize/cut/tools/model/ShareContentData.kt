package com.ixvimex.photo.image.resize.cut.tools.model

import android.os.Parcel
import android.os.Parcelable

/** What another app shared into this one: the intent's action, MIME type and stream uri (as text). */
class ShareContentData(val action: String?, val type: String?, val uri: String?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(action)
        dest.writeString(type)
        dest.writeString(uri)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShareContentData> {
            override fun createFromParcel(source: Parcel) =
                ShareContentData(source.readString(), source.readString(), source.readString())

            override fun newArray(size: Int): Array<ShareContentData?> = arrayOfNulls(size)
        }
    }
}
