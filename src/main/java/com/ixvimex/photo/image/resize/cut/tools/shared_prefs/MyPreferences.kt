package com.ixvimex.photo.image.resize.cut.tools.shared_prefs

import com.ixvimex.photo.image.resize.cut.tools.comman.Constants

/**
 * All members use Constants.mtimeeditor and Constants.mtimePreferences, which must be set before
 * any call; a null value argument also throws.
 */
object MyPreferences {

    fun setShowtime(value: Int?) {
        // Changing the show-time flag also zeroes the stored minutes and seconds, all in one
        // commit.
        Constants.mtimeeditor!!.putInt("minutes", 0)
        Constants.mtimeeditor!!.putInt("seconds", 0)
        Constants.mtimeeditor!!.putInt("isshowtime", value!!)
        Constants.mtimeeditor!!.commit()
    }

    fun setMMinutes(value: Int?) {
        Constants.mtimeeditor!!.putInt("minutes", value!!)
        Constants.mtimeeditor!!.commit()
    }

    fun setMSeconds(value: Int?) {
        Constants.mtimeeditor!!.putInt("seconds", value!!)
        Constants.mtimeeditor!!.commit()
    }

    fun setRatingShow(value: Boolean?) {
        Constants.mtimeeditor!!.putBoolean("isretingshow", value!!)
        Constants.mtimeeditor!!.commit()
    }

    fun getMMinutes(): Int? {
        return Constants.mtimePreferences!!.getInt("minutes", 0)
    }

    fun getMSeconds(): Int? {
        return Constants.mtimePreferences!!.getInt("seconds", 0)
    }

    fun isShowtime(): Int? {
        // Defaults to 1 when the flag has never been stored.
        return Constants.mtimePreferences!!.getInt("isshowtime", 1)
    }

    fun isRatingShow(): Boolean? {
        return Constants.mtimePreferences!!.getBoolean("isretingshow", false)
    }

}
