/*
 * Describes one entry in a media listing: a file path with its type, plus flags for header rows,
 * PDF, MP3 and video items, selection and load state. It is Serializable. Two constructors set the
 * fields; the rest keep their defaults until assigned.
 */
package com.ixvimex.photo.image.resize.cut.tools.model

import com.ixvimex.photo.image.resize.cut.tools.adepters.MyPhotosAdapter
import java.io.Serializable

class ImageModel : Serializable {

    var imgType: String? = null
    var imagePath: String? = null
    var isHeader: Boolean = false
    var isPDF: Boolean = false
    var isMP3: Boolean = false
    var center: Int = 0
    var isCheck: Boolean = false
    var isVideo: Boolean = false
    /**
     * No constructor sets this, so it stays empty until assigned.
     */
    var duration: String = ""
    var listener: MyPhotosAdapter.OnCheck? = null
    var isImageLoaded: Boolean = false

    /**
     * Leaves isVideo, isImageLoaded and isCheck false.
     */
    constructor(imgType: String?, imagePath: String?, isHeader: Boolean, isPDF: Boolean, isMP3: Boolean, center: Int) {
        this.imgType = imgType
        this.imagePath = imagePath
        this.isHeader = isHeader
        this.isPDF = isPDF
        this.isMP3 = isMP3
        this.center = center
    }

    /**
     * Only imgType, imagePath and isHeader are required; the rest default to false or 0.
     */
    constructor(
        imgType: String?, imagePath: String?, isHeader: Boolean, isPDF: Boolean = false,
        isMP3: Boolean = false, center: Int = 0, isVideo: Boolean = false, isImageLoaded: Boolean = false, isCheck: Boolean = false
    ) {
        this.imgType = imgType
        this.imagePath = imagePath
        this.isHeader = isHeader
        this.isPDF = isPDF
        this.isMP3 = isMP3
        this.center = center
        this.isVideo = isVideo
        this.isImageLoaded = isImageLoaded
        this.isCheck = isCheck
    }

    /**
     * Prints every field, listener included.
     */
    override fun toString(): String {
        return "ImageModel(imgType=$imgType, imagePath=$imagePath, isHeader=$isHeader, isPDF=$isPDF, isMP3=$isMP3, center=$center, isCheck=$isCheck, isVideo=$isVideo, duration='$duration', listener=$listener, isImageLoaded=$isImageLoaded)"
    }


}
