package com.ixvimex.photo.image.resize.cut.tools.gallery.model

/**
 * The gallery's settings for one picking session. Whether it shows videos (mFromVideo) is shared
 * by every Config, so a fresh Config() reads the mode the gallery last set.
 */
class Config {
    private var multipleMode = false
    private var folderMode = false
    private var maxSize = 0
    private var imageCount = 0
    private var requestCode = 0
    private var doneTitle: String? = null
    private var folderTitle: String? = null
    private var imageTitle: String? = null
    private var limitMessage: String? = null
    private var savePath: SavePath? = null
    private var alwaysShowDoneButton = false
    private var keepScreenOn = false

    fun ismFromVideo(): Boolean = mFromVideo
    fun setmFromVideo(fromVideo: Boolean) { mFromVideo = fromVideo }
    fun setMultipleMode(value: Boolean) { multipleMode = value }
    fun setFolderMode(value: Boolean) { folderMode = value }
    fun setMaxSize(value: Int) { maxSize = value }
    fun setImageCount(value: Int) { imageCount = value }
    fun setRequestCode(value: Int) { requestCode = value }
    fun setDoneTitle(value: String?) { doneTitle = value }
    fun setFolderTitle(value: String?) { folderTitle = value }
    fun setImageTitle(value: String?) { imageTitle = value }
    fun setLimitMessage(value: String?) { limitMessage = value }
    fun setSavePath(value: SavePath?) { savePath = value }
    fun setAlwaysShowDoneButton(value: Boolean) { alwaysShowDoneButton = value }
    fun setKeepScreenOn(value: Boolean) { keepScreenOn = value }

    companion object {
        @JvmField
        var mFromVideo = false
    }
}
